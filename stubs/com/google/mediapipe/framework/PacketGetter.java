// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.framework;

import java.util.ArrayList;
import java.util.List;

public class PacketGetter {

    /**
     * The packet's messages of the given type; the type stands for the real proto parser.
     */
    public static <T> List<T> getProtoVector(Packet packet, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object message : packet.mMessages) {
            list.add(type.cast(message));
        }
        return list;
    }
}
