// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.glutil;

import javax.microedition.khronos.egl.EGLContext;

/**
 * No GPU context is created here.
 */
public class EglManager {

    public EglManager(Object parentContext) {
    }

    public long getNativeContext() {
        // Always 0, unlike MediaPipe, which returns the native EGL context handle.
        return 0;
    }

    public EGLContext getContext() {
        return null;
    }

    public void release() {
        // No GPU context was created, so none is released.
    }
}
