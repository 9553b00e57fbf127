package com.brabevel.definehand.Bean;

import android.graphics.drawable.Drawable;

import com.brabevel.definehand.Action.ActionData;

/**
 * One row of the bind list: the action, the name shown, its detail and, for apps, the icon.
 */
public class ChoseActionBean {
    private ActionData.ActionEnum actionEnum;
    private String showName;
    private String detail;
    private Drawable drawable;

    /**
     * drawable is only set for app rows; the other rows pass null.
     */
    public ChoseActionBean(ActionData.ActionEnum actionEnum, String showName, String detail, Drawable drawable) {
        this.actionEnum = actionEnum;
        this.showName = showName;
        this.detail = detail;
        this.drawable = drawable;
    }

    public ActionData.ActionEnum getActionEnum() {
        return actionEnum;
    }

    public String getShowName() {
        return showName;
    }

    public String getDetail() {
        return detail;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
