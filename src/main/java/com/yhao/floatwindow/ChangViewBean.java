package com.yhao.floatwindow;

/**
 * Asks MyApp to apply a changed setting to a floating view: "handViewBig" or "handViewAlph".
 */
public class ChangViewBean {
    private String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
