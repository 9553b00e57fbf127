package com.syvolin.handtrackinglibrary.SDK;

/**
 * The hand states a frame is classified into (STATE_*) and the gestures made of them (ACTION_*).
 * DataUtil keys the stored bindings by the constant's name.
 */
public enum HandEum {
    NONE("无手"),
    UNKONW("未知"),
    STATE_HAND_LEFT("左手掌"),
    STATE_HAND_RIGHT("右手掌"),
    STATE_WO("握拳"),
    STATE_ZAN("点赞"),
    STATE_ONE("单指"),
    STATE_TWO("双指"),
    STATE_SIX("六"),
    STATE_OK("OK"),
    STATE_ROCK("摇滚"),
    ACTION_WO("空中抓拍"),
    ACITON_CLICK_ONE("单指点击"),
    ACTION_CLICK_TWO("双指叩击"),
    ACTION_HAND_ZAN("空中点赞"),
    ACTION_HAND_OK("空中OK"),
    ACTION_HAND_FAN("空中翻页");

    /**
     * This is the display text returned by getName. Enum.name() still returns the identifier, so
     * renaming a constant changes the stored key.
     */
    private final String name;

    HandEum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
