// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.formats.proto;

import java.util.Arrays;
import java.util.List;

/**
 * Plain holders of the landmark values the service reads.
 */
public final class LandmarkProto {

    /**
     * Holds only x and y, while the protobuf message also carries z.
     */
    public static final class NormalizedLandmark {
        private final float x;
        private final float y;

        public NormalizedLandmark(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    public static final class NormalizedLandmarkList {
        private final List<NormalizedLandmark> landmarks;

        public NormalizedLandmarkList(NormalizedLandmark... landmarks) {
            this.landmarks = Arrays.asList(landmarks);
        }

        public int getLandmarkCount() {
            return landmarks.size();
        }

        public NormalizedLandmark getLandmark(int index) {
            return landmarks.get(index);
        }

        public static Class<NormalizedLandmarkList> parser() {
            return NormalizedLandmarkList.class;
        }
    }
}
