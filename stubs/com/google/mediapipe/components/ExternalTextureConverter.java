// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.components;

import android.graphics.SurfaceTexture;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Feeds camera frames to its consumer: while it is open, the frames the host hands in reach the
 * consumer.
 */
public class ExternalTextureConverter {
    private FrameProcessor mConsumer;

    public ExternalTextureConverter(EGLContext parentContext, int numBuffers) {
    }

    public void setFlipY(boolean flip) {
    }

    public void setConsumer(FrameProcessor consumer) {
        mConsumer = consumer;
        FrameProcessor.sFed = consumer;
    }

    /**
     * Empty here, while MediaPipe's converter attaches the texture and renders camera frames from
     * it.
     */
    public void setSurfaceTextureAndAttachToGLContext(SurfaceTexture texture, int width, int height) {
    }

    public void close() {
        if (FrameProcessor.sFed == mConsumer) {
            FrameProcessor.sFed = null;
        }
    }
}
