// Stand-in for MediaPipe (camera, GPU graph and hand-landmark model), which cannot run here: the
// graph emits its landmark and handedness packets only when the host hands them in
// (FrameProcessor.hostSend).
package com.google.mediapipe.formats.proto;

import java.util.Arrays;
import java.util.List;

/**
 * Plain holders of the handedness values the service reads.
 */
public final class ClassificationProto {

    public static final class Classification {
        private final String label;

        public Classification(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public static final class ClassificationList {
        private final List<Classification> classifications;

        public ClassificationList(Classification... classifications) {
            this.classifications = Arrays.asList(classifications);
        }

        public Classification getClassification(int index) {
            return classifications.get(index);
        }

        /**
         * Returns the class, not the protobuf Parser that generated messages give.
         */
        public static Class<ClassificationList> parser() {
            return ClassificationList.class;
        }
    }
}
