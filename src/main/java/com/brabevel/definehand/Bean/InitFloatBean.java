package com.brabevel.definehand.Bean;

/**
 * Asks MyApp to build the floating window of the given type.
 */
public class InitFloatBean {
    private FloatType floatType;

    public InitFloatBean(FloatType floatType) {
        this.floatType = floatType;
    }

    public FloatType getFloatType() {
        return floatType;
    }

    public enum FloatType {
        /**
         * The only type; SetFloatBean uses the same enum.
         */
        hand
    }
}
