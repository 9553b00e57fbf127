// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.framework;

/**
 * Where the graph would render its annotated video; nothing is rendered here.
 */
public class SurfaceOutput {

    public void setFlipY(boolean flip) {
    }

    public void setSurface(Object surface) {
    }
}
