/*
 * Shows or hides a floating element of a given type by posting a SetFloatBean with true or false
 * and that type onto the default EventBus. Whichever subscriber receives the event does the actual
 * work.
 */
package com.brabevel.definehand.Util;

import com.brabevel.definehand.Bean.InitFloatBean;
import com.brabevel.definehand.Bean.SetFloatBean;

import org.greenrobot.eventbus.EventBus;

public class FloatManager {
    public static void show(InitFloatBean.FloatType floatType) {
        EventBus.getDefault().post(new SetFloatBean(true, floatType));
    }

    public static void hide(InitFloatBean.FloatType floatType) {
        EventBus.getDefault().post(new SetFloatBean(false, floatType));
    }

}
