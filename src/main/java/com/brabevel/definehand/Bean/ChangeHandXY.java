package com.brabevel.definehand.Bean;

/**
 * New position of the floating hand window.
 */
public class ChangeHandXY {
    private int x;
    private int y;

    /**
     * x and y are the window's new position, not a change, unlike ChangeFaceXY.
     */
    public ChangeHandXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
