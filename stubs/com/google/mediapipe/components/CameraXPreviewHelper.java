// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.components;

import android.content.Context;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;

/**
 * No camera is opened here, so the started listener is never called.
 */
public class CameraXPreviewHelper extends CameraHelper {
    private OnCameraStartedListener mListener;

    public void setOnCameraStartedListener(OnCameraStartedListener listener) {
        mListener = listener;
    }

    public void startCamera(Context context, LifecycleOwner lifecycleOwner, CameraFacing cameraFacing, Size targetSize) {
    }

    public Size computeDisplaySizeFromViewSize(Size viewSize) {
        return viewSize;
    }

    public boolean isCameraRotated() {
        return false;
    }
}
