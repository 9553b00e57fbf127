/*
 * Plays short haptic and sound feedback, caching the system Vibrator and a MediaPlayer in static
 * fields on first use so later calls reuse them. Every method catches and prints any exception, so
 * a missing vibrator or audio resource never reaches the caller. The fixed-length and patterned
 * vibrations share one cached Vibrator, while the overload that takes a duration fills a second
 * field from the same system service.
 */
package com.brabevel.definehand.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.brabevel.definehand.R;

public class ClickUtils {

    private static Vibrator vibrator;
    private static Vibrator vibratorLong;
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayerVoice;
    private static MediaPlayer mediaPlayerShake;

    public static void Click(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Duration is in milliseconds; 50 ms is the shortest tap offered here.
            vibrator.vibrate(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onlyVice(Context context) {
        try {
            if (mediaPlayerVoice == null) {
                // Created once from the first caller's context and kept for the life of the
                // process, so contexts passed in later calls are ignored.
                mediaPlayerVoice = MediaPlayer.create(context, R.raw.pointsound);
            }
            mediaPlayerVoice.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onlyVibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onlyVibrate(Context context, int value) {
        try {
            if (vibratorLong == null) {
                vibratorLong = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibratorLong.vibrate(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void longVibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Android reads this as alternating off/on times in ms: wait 500, vibrate 300, pause
            // 500, vibrate 300.
            long[] patter = {500L, 300L, 500L, 300L};
            // Repeat index -1 plays the pattern once instead of looping from an index.
            vibrator.vibrate(patter, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
