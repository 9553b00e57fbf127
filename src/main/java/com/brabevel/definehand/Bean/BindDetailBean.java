package com.brabevel.definehand.Bean;

import com.brabevel.definehand.Action.ActionData;

/**
 * The action bound to a gesture and its detail (a package name, a number, "1"/"0", "x#y"...).
 * DataUtil stores it as JSON with Gson.
 */
public class BindDetailBean {
    private ActionData.ActionEnum actionEnum;
    private String detail;

    /**
     * detail stays null until setDetail; Gson leaves null fields out of the JSON by default.
     */
    public BindDetailBean(ActionData.ActionEnum actionEnum) {
        this.actionEnum = actionEnum;
    }

    public ActionData.ActionEnum getActionEnum() {
        return actionEnum;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
