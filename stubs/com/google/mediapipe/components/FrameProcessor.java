// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.components;

import android.content.Context;

import com.google.mediapipe.framework.AndroidPacketCreator;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketCallback;
import com.google.mediapipe.framework.SurfaceOutput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameProcessor {
    /**
     * The processor an open converter feeds, the one the host's packets reach.
     */
    static FrameProcessor sFed;

    private final Map<String, PacketCallback> mCallbacks = new HashMap<>();
    private final SurfaceOutput mVideoSurfaceOutput = new SurfaceOutput();
    private final AndroidPacketCreator mPacketCreator = new AndroidPacketCreator();

    /**
     * No graph is loaded: the name, streams and native context are ignored, while MediaPipe builds
     * and runs the graph.
     */
    public FrameProcessor(Context context, long parentNativeContext, String graphName,
                          String inputStream, String outputStream) {
    }

    public SurfaceOutput getVideoSurfaceOutput() {
        return mVideoSurfaceOutput;
    }

    public AndroidPacketCreator getPacketCreator() {
        return mPacketCreator;
    }

    public void setInputSidePackets(Map<String, Packet> inputSidePackets) {
    }

    public void addPacketCallback(String outputStream, PacketCallback callback) {
        mCallbacks.put(outputStream, callback);
    }

    /**
     * Stops the graph: no packet reaches the callbacks after this.
     */
    public void close() {
        mCallbacks.clear();
    }

    /**
     * The host's entry: the graph emits these messages on the named output stream, as if the
     * model had found them in a camera frame. False when no running graph is fed by a converter.
     */
    public static boolean hostSend(String outputStream, List<?> messages) {
        FrameProcessor processor = sFed;
        PacketCallback callback = processor == null ? null : processor.mCallbacks.get(outputStream);
        if (callback == null) {
            return false;
        }
        callback.process(new Packet(messages));
        return true;
    }
}
