// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.framework;

import java.util.List;

public class Packet {
    final List<?> mMessages;

    public Packet(List<?> messages) {
        mMessages = messages;
    }
}
