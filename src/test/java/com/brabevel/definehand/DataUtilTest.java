/*
 * Exercises DataUtil's per-gesture action bindings and its first-run flags on the Robolectric
 * application that HostTestBase provides. One test writes, reads and clears bindings, and the
 * other reads the defaults a fresh install sees.
 */
package com.brabevel.definehand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.Util.DataUtil;
import com.syvolin.handtrackinglibrary.SDK.HandEum;

import org.junit.Test;

public class DataUtilTest extends HostTestBase {

    @Test
    public void aBindingIsSavedReadBackAndRemovedPerGesture() {
        // A binding pairs an action with an optional detail string, and getShowName is expected to
        // join the action's label to that detail.
        BindDetailBean call = new BindDetailBean(ActionData.ActionEnum.TOOL_CALL);
        call.setDetail("10086");
        DataUtil.setBindValue(app, HandEum.ACTION_HAND_OK, call);
        DataUtil.setBindValue(app, HandEum.ACTION_HAND_FAN, new BindDetailBean(ActionData.ActionEnum.LOCK));

        BindDetailBean read = DataUtil.getBindValue(app, HandEum.ACTION_HAND_OK);
        assertEquals(ActionData.ActionEnum.TOOL_CALL, read.getActionEnum());
        assertEquals("10086", read.getDetail());
        assertEquals("拨打电话：10086", ActionData.getShowName(read));
        assertEquals(ActionData.ActionEnum.LOCK, DataUtil.getBindValue(app, HandEum.ACTION_HAND_FAN).getActionEnum());
        // A gesture that was never bound reads back as null, not as an empty bean.
        assertNull(DataUtil.getBindValue(app, HandEum.ACTION_HAND_ZAN));

        // Storing null removes only the OK binding, and the FAN binding written beside it must
        // survive.
        DataUtil.setBindValue(app, HandEum.ACTION_HAND_OK, null);
        assertNull(DataUtil.getBindValue(app, HandEum.ACTION_HAND_OK));
        assertEquals(ActionData.ActionEnum.LOCK, DataUtil.getBindValue(app, HandEum.ACTION_HAND_FAN).getActionEnum());
    }

    @Test
    public void firstRunFlagsAndTipsHaveTheirDefaults() {
        // With nothing stored yet, the tip, data, voice and toast flags read true and the guide
        // flag reads false.
        assertTrue(DataUtil.getFisrtTip(app));
        assertTrue(DataUtil.getFisrtData(app));
        assertFalse(DataUtil.getHasShowGuide(app));
        assertTrue(DataUtil.getShowVoice(app));
        assertTrue(DataUtil.getShowToast(app));
    }
}
