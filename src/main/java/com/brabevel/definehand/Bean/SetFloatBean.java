package com.brabevel.definehand.Bean;

/**
 * Asks MyApp to show or hide the floating window of the given type.
 */
public class SetFloatBean {
    private boolean show;
    private InitFloatBean.FloatType floatType;

    /**
     * show false hides the window; the type lets one event address a single window.
     */
    public SetFloatBean(boolean show, InitFloatBean.FloatType floatType) {
        this.show = show;
        this.floatType = floatType;
    }

    public boolean isShow() {
        return show;
    }

    public InitFloatBean.FloatType getFloatType() {
        return floatType;
    }
}
