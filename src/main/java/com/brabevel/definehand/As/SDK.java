package com.brabevel.definehand.As;

/**
 * Set by the app while it is about to run an action through the accessibility service.
 */
public class SDK {
    /**
     * One static flag shared by the whole process; nothing in this class resets it.
     */
    public static boolean isRunning;
}
