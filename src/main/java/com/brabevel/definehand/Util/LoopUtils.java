/*
 * getAllAPP stores the listener in the static field and returns at once. The thread then asks the
 * package manager for MAIN/LAUNCHER activities and wraps each one as an AppBean of icon, label and
 * package name.
 */
package com.brabevel.definehand.Util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.Bean.AppBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the launchable apps off the main thread and posts the list on EventBus; MyApp hands it
 * to mOnAppListListener on the main thread.
 */
public class LoopUtils {

    /**
     * This field is overwritten by every call. A second call made before the first list arrives
     * makes the newer listener receive both lists.
     */
    public static OnAppListListener mOnAppListListener;

    public static void getAllAPP(OnAppListListener onAppListListener) {
        mOnAppListListener = onAppListListener;
        new Thread() {
            @Override
            public void run() {
                PackageManager pm = MyApp.getContext().getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<AppBean> list = new ArrayList<>();
                // An app with several launcher activities is listed once per activity.
                for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                    list.add(new AppBean(info.loadIcon(pm), info.loadLabel(pm).toString(), info.activityInfo.packageName));
                }
                EventBus.getDefault().post(list);
            }
        }.start();
    }

    public interface OnAppListListener {
        void result(List<AppBean> list);
    }
}
