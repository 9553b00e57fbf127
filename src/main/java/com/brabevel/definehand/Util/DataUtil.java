/*
 * Keeps app settings in one private SharedPreferences file, "DataUtil_1", with a setter and getter
 * per setting that use the same key. It also holds three static fields of in-memory state that is
 * lost when the process ends. Each setter writes with commit(), which blocks the calling thread
 * until the value is written. Bindings are stored per HandEum value as Gson JSON, under a key
 * built from a prefix plus the enum's toString, and are read back into BindDetailBean.
 */
package com.brabevel.definehand.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.handtrackinglibrary.SDK.HandEum;
import com.brabevel.definehand.Bean.BindDetailBean;

public class DataUtil {

    /**
     * In memory only; never persisted, so it is false again in a new process.
     */
    public static boolean isStartHand;
    public static HandEum ediHandEnum;
    /**
     * Starts as an empty string rather than null.
     */
    public static String OCRResult="";

    public static void setFisrtData(Context context, boolean fisrt) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("setFisrtData",
                fisrt).commit();
    }

    public static boolean getFisrtData(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true until setFisrtData stores a value.
        return sharedPref.getBoolean("setFisrtData", true);
    }

    public static void setShowSearch(Context context, boolean showSearch) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("setShowSearch",
                showSearch).commit();
    }

    public static boolean getShowSearch(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to false when nothing has been stored.
        return sharedPref.getBoolean("setShowSearch", false);
    }
    public static void setHasShowGuide(Context context, boolean hasShowGuide) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("setHasShowGuide",
                hasShowGuide).commit();
    }

    public static boolean getHasShowGuide(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("setHasShowGuide", false);
    }

    public static void setFisrtTip(Context context, boolean fisrt) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("setFisrtTip",
                fisrt).commit();
    }

    public static boolean getFisrtTip(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true when nothing has been stored.
        return sharedPref.getBoolean("setFisrtTip", true);
    }

    public static void setUserID(Context context, String userid) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        // The setter writes under the key "getUserID"; the getter reads the same key, so both must
        // change together.
        sharedPref.edit().putString("getUserID",
                userid).commit();
    }

    public static String getUserID(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        // Returns null, not an empty string, until an ID has been stored.
        return sharedPref.getString("getUserID", null);
    }

    public static void setBindValue(Context context, HandEum handEum,
                                    BindDetailBean detailBean) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // There is one entry per enum constant: a constant whose toString is X is stored under
        // "setBindTypeX". A null detailBean is written by Gson as the text "null", which
        // getBindValue reads back as null.
        sharedPref.edit().putString("setBindType" + handEum.toString(),
                gson.toJson(detailBean)).commit();
    }

    public static BindDetailBean getBindValue(Context context,
                                              HandEum handEum) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    "DataUtil_1", Context.MODE_PRIVATE);

            String value = sharedPref.getString("setBindType" + handEum.toString(), null);
            // Covers both a missing key and a stored empty string.
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            Gson gson = new Gson();
            // Malformed JSON throws here and is caught below, so callers get null for a missing,
            // empty or unreadable entry alike.
            return gson.fromJson(value, BindDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setShowVoice(Context context, boolean voice) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("setShowVoice",
                voice).commit();
    }

    public static boolean getShowVoice(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true when nothing has been stored.
        return sharedPref.getBoolean("setShowVoice", true);
    }

    public static void setShowToast(Context context, boolean showToast) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("setShowToast",
                showToast).commit();
    }

    public static boolean getShowToast(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true when nothing has been stored.
        return sharedPref.getBoolean("setShowToast", true);
    }
}
