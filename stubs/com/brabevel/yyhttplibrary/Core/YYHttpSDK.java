// Stand-in for the maker's server client (com.brabevel.yyhttplibrary): the maker's server can't be
// had here and the app reads nothing from it, so this only keeps the values it is given.
package com.brabevel.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private String mVersion;
    private String mImei;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void init(Context context, String version, String imei) {
        mVersion = version;
        mImei = imei;
    }
}
