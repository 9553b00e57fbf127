package com.brabevel.definehand.Util;

import java.util.Random;

public class RandomUtil {

    /**
     * A number from min to max, both ends included.
     */
    public static int getRandomNum(int min, int max) {
        // Needs max >= min. Otherwise the bound passed to nextInt is below 1 and nextInt throws.
        return new Random().nextInt(max - min + 1) + min;
    }
}
