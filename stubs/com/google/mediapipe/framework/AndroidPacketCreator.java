// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.framework;

import java.util.Collections;

public class AndroidPacketCreator {

    public Packet createInt32(int value) {
        // Wraps the value in a list; MediaPipe makes a native int32 packet.
        return new Packet(Collections.singletonList(value));
    }
}
