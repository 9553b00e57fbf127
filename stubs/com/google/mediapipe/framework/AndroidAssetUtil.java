// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.framework;

import android.content.Context;

/**
 * The graph file would be read from the assets by native code; there is no native code here.
 */
public class AndroidAssetUtil {

    /**
     * Always true here, while MediaPipe returns the native call's result.
     */
    public static boolean initializeNativeAssetManager(Context context) {
        return true;
    }
}
