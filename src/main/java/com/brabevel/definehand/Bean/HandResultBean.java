package com.brabevel.definehand.Bean;

/**
 * A recognition result: flag 0 a frame's state, 1 a held shape, 2 a completed gesture, 3 an
 * image path; value is the name or the path.
 */
public class HandResultBean {
    private int flag;
    private String value;

    /**
     * value holds a name for flags 0 to 2 and a file path for flag 3.
     */
    public HandResultBean(int flag, String value) {
        this.flag = flag;
        this.value = value;
    }

    public int getFlag() {
        return flag;
    }

    public String getValue() {
        return value;
    }
}
