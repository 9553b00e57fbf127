// Replacement for com.uuzuche.lib_zxing, which no registry serves: decodes with the served ZXing core.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /**
     * The original keeps the display's size for its camera scanning screen, which this
     * replacement does not have: only decoding from an image is here.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
