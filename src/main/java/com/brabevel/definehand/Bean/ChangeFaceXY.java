package com.brabevel.definehand.Bean;

/**
 * Movement of the face since the previous frame.
 */
public class ChangeFaceXY {
    private boolean isCome;
    private int x;
    private int y;

    /**
     * x and y are a change since the previous frame, not a position.
     */
    public ChangeFaceXY(boolean isCome, int x, int y) {
        this.isCome = isCome;
        this.x = x;
        this.y = y;
    }
}
