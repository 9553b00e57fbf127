// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.components;

import android.content.Context;
import android.util.Size;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * No camera is opened here, so the started listener is never called. As with CameraX, the camera
 * counts as running while the lifecycle it was started with is at least STARTED.
 */
public class CameraXPreviewHelper extends CameraHelper {
    private static LifecycleOwner sLifecycleOwner;
    private OnCameraStartedListener mListener;

    public void setOnCameraStartedListener(OnCameraStartedListener listener) {
        mListener = listener;
    }

    public void startCamera(Context context, LifecycleOwner lifecycleOwner, CameraFacing cameraFacing, Size targetSize) {
        sLifecycleOwner = lifecycleOwner;
    }

    /**
     * The host's view of the camera last started: true while it runs.
     */
    public static boolean hostCameraRunning() {
        return sLifecycleOwner != null
                && sLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Returns the view size unchanged, while MediaPipe fits the camera's preview size to it.
     */
    public Size computeDisplaySizeFromViewSize(Size viewSize) {
        return viewSize;
    }

    public boolean isCameraRotated() {
        return false;
    }
}
