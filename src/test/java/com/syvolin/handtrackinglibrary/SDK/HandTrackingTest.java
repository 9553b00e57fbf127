/*
 * Exercises the gesture pipeline from start to finish. start() presses the main screen's start
 * button, builds the HandTrackingService from the intent the app started and registers a Recorder
 * on the default EventBus. Synthetic 21-point hands from hand() are pushed on the hand_landmarks
 * stream through FrameProcessor.hostSend, usually three frames per pose through held(). The
 * Recorder collects every HandEum that is posted and the text of each flag-0 HandResultBean, and
 * the tests compare those lists with the expected states and gestures. The @After method
 * unregisters the Recorder so that no subscription carries over into the next test.
 */
package com.syvolin.handtrackinglibrary.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.Bean.HandResultBean;
import com.brabevel.definehand.HostTestBase;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;
import com.google.mediapipe.components.CameraXPreviewHelper;
import com.google.mediapipe.components.FrameProcessor;
import com.google.mediapipe.formats.proto.ClassificationProto;
import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmark;
import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmarkList;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Recognition started from the main screen; the host creates the service the app started and
 * hands in the landmark frames that the service's own classifier reads.
 */
public class HandTrackingTest extends HostTestBase {
    /**
     * Four y values per finger, from knuckle to tip, in normalised image coordinates where y grows
     * downward: UP's tip has the smallest y (0.3), and DOWN's tip (0.62) lies below its knuckle
     * (0.6).
     */
    private static final float[] UP = {0.6f, 0.5f, 0.4f, 0.3f};
    private static final float[] DOWN = {0.6f, 0.5f, 0.55f, 0.62f};
    /**
     * THUMB_UP rises from 0.7 to 0.4, while THUMB_IN stays near 0.7 and its tip (0.72) ends below
     * its base.
     */
    private static final float[] THUMB_UP = {0.7f, 0.6f, 0.5f, 0.4f};
    private static final float[] THUMB_IN = {0.7f, 0.68f, 0.7f, 0.72f};

    private final Recorder recorder = new Recorder();
    private MainActivity main;
    private ServiceController<HandTrackingService> service;

    public static class Recorder {
        final List<HandEum> actions = new ArrayList<>();
        final List<String> states = new ArrayList<>();

        @Subscribe
        public void onAction(HandEum action) {
            actions.add(action);
        }

        @Subscribe
        public void onResult(HandResultBean result) {
            // Only flag-0 results are kept as state text; results with any other flag are ignored.
            if (result.getFlag() == 0) {
                states.add(result.getValue());
            }
        }
    }

    /**
     * The overlay and camera grants must be set before the click, because
     * startNeedsTheOverlayThenTheCamera shows the click is refused without them. The recorder is
     * registered last, so it sees only what is posted after the service has started.
     */
    private void start() {
        main = openMain();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.id_start_hand));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HandTrackingService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the very intent the app started, then runs onCreate and
        // onStartCommand with flags 0 and startId 1.
        service = Robolectric.buildService(HandTrackingService.class, started).create().startCommand(0, 1);
        EventBus.getDefault().register(recorder);
    }

    @After
    public void stopRecording() {
        // The guard covers tests that never call start() and so never registered the recorder.
        if (EventBus.getDefault().isRegistered(recorder)) {
            EventBus.getDefault().unregister(recorder);
        }
    }

    /**
     * 21 landmarks: thumb, then the index, middle, ring and little fingers from knuckle to tip;
     * the thumb tip left of the little finger's is a left palm.
     */
    private static NormalizedLandmarkList hand(float[] thumb, float[] index, float[] middle, float[] ring, float[] little, boolean left) {
        List<NormalizedLandmark> points = new ArrayList<>();
        // Point 0 sits at (0.5, 0.9), below every finger; four points per finger then follow, for
        // 1 + 5 × 4 = 21 points.
        points.add(new NormalizedLandmark(0.5f, 0.9f));
        float[][] fingers = {thumb, index, middle, ring, little};
        for (int f = 0; f < fingers.length; f++) {
            // Each finger gets a single x value: a left hand spreads from 0.3 at the thumb to 0.7
            // at the little finger, and a right hand from 0.7 down to 0.3.
            float x = left ? 0.3f + 0.1f * f : 0.7f - 0.1f * f;
            for (float y : fingers[f]) {
                points.add(new NormalizedLandmark(x, y));
            }
        }
        return new NormalizedLandmarkList(points.toArray(new NormalizedLandmark[0]));
    }

    /**
     * The poses differ only in which fingers are UP; for example, ONE raises the index finger,
     * ROCK raises the thumb, index and little fingers, and ODD raises the index and ring fingers.
     */
    private static final NormalizedLandmarkList LEFT = hand(THUMB_IN, UP, UP, UP, UP, true);
    private static final NormalizedLandmarkList RIGHT = hand(THUMB_IN, UP, UP, UP, UP, false);
    private static final NormalizedLandmarkList FIST = hand(THUMB_IN, DOWN, DOWN, DOWN, DOWN, true);
    private static final NormalizedLandmarkList ONE = hand(THUMB_IN, UP, DOWN, DOWN, DOWN, true);
    private static final NormalizedLandmarkList TWO = hand(THUMB_IN, UP, UP, DOWN, DOWN, true);
    private static final NormalizedLandmarkList SIX = hand(THUMB_UP, DOWN, DOWN, DOWN, UP, true);
    private static final NormalizedLandmarkList OK = hand(THUMB_IN, DOWN, UP, UP, UP, true);
    private static final NormalizedLandmarkList ROCK = hand(THUMB_UP, UP, DOWN, DOWN, UP, true);
    private static final NormalizedLandmarkList ZAN = hand(THUMB_UP, DOWN, DOWN, DOWN, DOWN, true);
    private static final NormalizedLandmarkList ODD = hand(THUMB_IN, UP, DOWN, UP, DOWN, true);

    private static void frames(NormalizedLandmarkList hand, int count) {
        for (int i = 0; i < count; i++) {
            // Each frame is sent as a one-element list, one detected hand, and hostSend must
            // report true; the last test shows it returns false once the service is destroyed.
            assertTrue(FrameProcessor.hostSend("hand_landmarks", Collections.singletonList(hand)));
        }
    }

    private static void held(NormalizedLandmarkList... hands) {
        for (NormalizedLandmarkList hand : hands) {
            // One stray frame of another pose is shown not to count, while three equal frames are
            // enough to register a pose.
            frames(hand, 3);
        }
    }

    private ImageView handIcon() throws Exception {
        Field view = FloatWindow.class.getDeclaredField("mView");
        view.setAccessible(true);
        return ((View) view.get(FloatWindow.get("handView"))).findViewById(R.id.id_float);
    }

    @Test
    public void aPalmThenAFistSwapsTheIconAndRunsTheBoundAction() throws Exception {
        start();
        // The grab gesture ACTION_WO is bound to opening system settings before any frame arrives,
        // so the fist below has an action to run.
        DataUtil.setBindValue(app, HandEum.ACTION_WO, new BindDetailBean(ActionData.ActionEnum.SYSTEM_GOTO_SETTING));
        ImageView icon = handIcon();
        assertEquals(View.VISIBLE, ((View) icon.getParent()).getVisibility());
        Drawable before = icon.getDrawable();
        held(LEFT);
        // The icon swap is awaited rather than asserted at once, by comparing against the drawable
        // object captured before.
        waitFor(() -> icon.getDrawable() != before);
        assertNotSame(before, icon.getDrawable());
        held(FIST);
        // A palm and then a fist give exactly the palm state followed by the grab gesture; the
        // fist adds no state of its own.
        assertEquals(Arrays.asList(HandEum.STATE_HAND_LEFT, HandEum.ACTION_WO), recorder.actions);
        idle();
        assertEquals("空中抓拍!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> {
            Intent started = nextStarted();
            return started != null && Settings.ACTION_SETTINGS.equals(started.getAction());
        });
    }

    @Test
    public void aStrayFrameNeitherFiresNorBreaksAGesture() {
        start();
        held(LEFT);
        // A single FIST frame between LEFT frames fires nothing, so only the palm state is
        // recorded.
        frames(FIST, 1);
        frames(LEFT, 2);
        assertEquals(Collections.singletonList(HandEum.STATE_HAND_LEFT), recorder.actions);
        // Three FIST frames then complete the gesture as the second recorded action.
        frames(FIST, 3);
        assertEquals(HandEum.ACTION_WO, recorder.actions.get(1));

        held(ONE, FIST);
        // A lone TWO frame between poses does not stop the click-one gesture from being the last
        // action.
        frames(TWO, 1);
        frames(ONE, 3);
        assertEquals(HandEum.ACITON_CLICK_ONE, recorder.actions.get(recorder.actions.size() - 1));
    }

    @Test
    public void eachClassifierBranchGivesItsState() {
        start();
        held(ONE, TWO, SIX, OK, ROCK, ZAN, FIST, RIGHT, LEFT);
        // Each pose gives its own state with two exceptions: FIST after ZAN gives ACTION_HAND_ZAN
        // instead, and LEFT after RIGHT gives ACTION_HAND_FAN instead.
        assertEquals(Arrays.asList(HandEum.STATE_ONE, HandEum.STATE_TWO, HandEum.STATE_SIX, HandEum.STATE_OK,
                HandEum.STATE_ROCK, HandEum.STATE_ZAN, HandEum.ACTION_HAND_ZAN, HandEum.STATE_HAND_RIGHT,
                HandEum.ACTION_HAND_FAN), recorder.actions);
        // Cleared so that only the four sends below count.
        recorder.states.clear();
        frames(ODD, 1);
        FrameProcessor.hostSend("hand_landmarks", Arrays.asList(LEFT, RIGHT));
        FrameProcessor.hostSend("hand_landmarks", Collections.emptyList());
        FrameProcessor.hostSend("hand_landmarks", Collections.singletonList(new NormalizedLandmarkList(new NormalizedLandmark(0, 0))));
        // There are four sends but only three expected entries: ODD gives 未知, and of the last
        // three sends, which carry two hands, no hand and a single landmark, one records no flag-0
        // result.
        assertEquals(Arrays.asList("未知", "无手", "无手"), recorder.states);
    }

    @Test
    public void eachGestureFiresFromItsStates() {
        start();
        held(TWO, FIST, TWO, OK, FIST, ZAN, FIST, LEFT, RIGHT, LEFT, FIST);
        List<HandEum> gestures = new ArrayList<>();
        for (HandEum action : recorder.actions) {
            // States are dropped by keeping only enum names that begin with AC.
            if (action.name().startsWith("AC")) {
                gestures.add(action);
            }
        }
        // Traced in order: TWO then FIST gives the click-two gesture, OK then FIST the OK gesture,
        // ZAN then FIST ACTION_HAND_ZAN; LEFT to RIGHT and RIGHT back to LEFT each give a fan; the
        // final FIST after LEFT gives ACTION_WO.
        assertEquals(Arrays.asList(HandEum.ACTION_CLICK_TWO, HandEum.ACTION_HAND_OK, HandEum.ACTION_HAND_ZAN,
                HandEum.ACTION_HAND_FAN, HandEum.ACTION_HAND_FAN, HandEum.ACTION_WO), gestures);
    }

    @Test
    public void theHandednessPacketNamesTheHand() {
        start();
        FrameProcessor.hostSend("handedness", Collections.singletonList(
                new ClassificationProto.ClassificationList(new ClassificationProto.Classification(" Left "))));
        // The label is sent padded with spaces, yet the static field reads "Left".
        assertEquals("Left", HandTrackingService.mCurrentHand);
    }

    @Test
    public void startNeedsTheOverlayThenTheCamera() {
        main = openMain();
        click(main.findViewById(R.id.id_start_hand));
        // Without the overlay grant, the click shows a toast and opens the overlay settings page.
        assertEquals("请先打开悬浮球！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        click(main.findViewById(R.id.id_start_hand));
        // With the overlay granted but the camera not, the click shows a different toast, starts
        // no service and leaves the start button visible.
        assertEquals("请先打开权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_start_hand).getVisibility());
    }

    @Test
    public void stopEndsTheServiceAndHidesTheIcon() throws Exception {
        start();
        click(main.findViewById(R.id.id_stop_hand));
        assertEquals(HandTrackingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.INVISIBLE, ((View) handIcon().getParent()).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_start_hand).getVisibility());
        // Stopping hides the icon's parent but leaves the camera running; only destroying the
        // service turns it off, after which hostSend returns false.
        assertTrue(CameraXPreviewHelper.hostCameraRunning());
        service.destroy();
        assertFalse(FrameProcessor.hostSend("hand_landmarks", Collections.singletonList(LEFT)));
        assertFalse(CameraXPreviewHelper.hostCameraRunning());
    }
}
