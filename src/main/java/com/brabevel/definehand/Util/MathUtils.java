package com.brabevel.definehand.Util;

public class MathUtils {

    /**
     * A blank or non-numeric text gives 0.
     */
    public static int parseInt(String text) {
        try {
            // trim lets " 42 " parse as 42. Null, or an overflowing text such as "3000000000",
            // also gives 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
