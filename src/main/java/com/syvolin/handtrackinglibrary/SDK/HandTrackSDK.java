/*
 * strartHandTrack resets the tracking state, installs a per-frame listener in the static
 * mOnHandRightTime and starts HandTrackingService. The service calls that listener for each frame.
 * The listener runs onFrame and passes the raw state, any result, and the service's mX8/mY5
 * coordinates to the caller. A state is accepted only after HOLD_FRAMES equal frames in a row, and
 * gestures are read from the last three accepted states.
 */
package com.syvolin.handtrackinglibrary.SDK;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and stops HandTrackingService and turns the per-frame hand states it reports into the
 * held states and the gestures the app binds actions to.
 */
public class HandTrackSDK {

    /**
     * Frames a state must hold before it counts, so one stray frame neither fires a gesture nor
     * breaks one.
     */
    private static final int HOLD_FRAMES = 3;

    private static final HandTrackSDK ourInstance = new HandTrackSDK();

    /**
     * Read by HandTrackingService when it is created: true shows the camera preview.
     */
    public static boolean mShowPreView;
    /**
     * Called by HandTrackingService for every classified frame.
     */
    public static OnHandRightTimeListener mOnHandRightTime;

    private Context mContext;
    /**
     * The state of the current run of equal frames and its length; null before the first frame.
     */
    private HandEum mCandidate;
    private int mCandidateFrames;
    /**
     * The last accepted state and the one accepted before it, which gesture reads as from and
     * before.
     */
    private HandEum mHeld = HandEum.NONE;
    private HandEum mBeforeHeld = HandEum.NONE;

    public static HandTrackSDK getInstance() {
        return ourInstance;
    }

    private HandTrackSDK() {
    }

    public void strartHandTrack(Context context, boolean showPreview, final OnHandResultListener onHandResultListener) {
        mContext = context.getApplicationContext();
        mShowPreView = showPreview;
        // Reset here so a restart cannot complete a gesture begun in an earlier session.
        mCandidate = null;
        mCandidateFrames = 0;
        mHeld = HandEum.NONE;
        mBeforeHeld = HandEum.NONE;
        mOnHandRightTime = new OnHandRightTimeListener() {
            @Override
            public void result(boolean isGetRe, HandEum state, String hand) {
                // Frames without a result (isGetRe false) skip onFrame, so they neither count
                // toward a run nor break one.
                HandEum action = isGetRe ? onFrame(state) : null;
                // strImagePath is always passed as null from here.
                onHandResultListener.result(isGetRe, state, action, null,
                        HandTrackingService.mX8, HandTrackingService.mY5);
            }
        };
        mContext.startService(new Intent(mContext, HandTrackingService.class));
    }

    public void stopHandTrackService() {
        // Drops the caller's listener; mContext is still null if tracking was never started, so
        // the stop is skipped.
        mOnHandRightTime = null;
        if (mContext != null) {
            mContext.stopService(new Intent(mContext, HandTrackingService.class));
        }
    }

    /**
     * Returns the gesture completed by this frame, the newly held STATE_*, or null.
     */
    private HandEum onFrame(HandEum state) {
        // Example: with WO held-free (mHeld NONE), frames WO, WO, WO count 1, 2, 3, and the third
        // accepts WO. A fourth WO counts 4, and because the test is an exact equality, WO is not
        // accepted again during the same run.
        if (state == mCandidate) {
            mCandidateFrames++;
        } else {
            mCandidate = state;
            mCandidateFrames = 1;
        }
        // The state == mHeld check means a run that returns to the held state after a stray frame
        // accepts nothing new.
        if (mCandidateFrames != HOLD_FRAMES || state == mHeld) {
            return null;
        }
        HandEum before = mBeforeHeld;
        HandEum from = mHeld;
        mBeforeHeld = from;
        mHeld = state;
        HandEum gesture = gesture(before, from, state);
        if (gesture != null) {
            return gesture;
        }
        // NONE and UNKONW are kept as held states, so they can break or form gestures, but they
        // are never reported.
        return state == HandEum.NONE || state == HandEum.UNKONW ? null : state;
    }

    /**
     * Example: ONE is held, then WO (or UNKONW) is accepted, then ONE again. The last step has
     * before ONE, from WO and to ONE, which gives ACITON_CLICK_ONE. Held OK followed by WO gives
     * ACTION_HAND_OK. A palm switching between left and right in either direction gives
     * ACTION_HAND_FAN.
     */
    private static HandEum gesture(HandEum before, HandEum from, HandEum to) {
        boolean fromPalm = from == HandEum.STATE_HAND_LEFT || from == HandEum.STATE_HAND_RIGHT;
        boolean fingerDown = from == HandEum.STATE_WO || from == HandEum.UNKONW;
        switch (to) {
            case STATE_WO:
                if (fromPalm) {
                    return HandEum.ACTION_WO;
                }
                if (from == HandEum.STATE_OK) {
                    return HandEum.ACTION_HAND_OK;
                }
                if (from == HandEum.STATE_ZAN) {
                    return HandEum.ACTION_HAND_ZAN;
                }
                return null;
            case STATE_ONE:
                return fingerDown && before == HandEum.STATE_ONE ? HandEum.ACITON_CLICK_ONE : null;
            case STATE_TWO:
                return fingerDown && before == HandEum.STATE_TWO ? HandEum.ACTION_CLICK_TWO : null;
            case STATE_HAND_LEFT:
                return from == HandEum.STATE_HAND_RIGHT ? HandEum.ACTION_HAND_FAN : null;
            case STATE_HAND_RIGHT:
                return from == HandEum.STATE_HAND_LEFT ? HandEum.ACTION_HAND_FAN : null;
            default:
                return null;
        }
    }

    public interface OnHandRightTimeListener {
        void result(boolean isGetRe, HandEum state, String hand);
    }

    public interface OnHandResultListener {
        void result(boolean isGetRe, HandEum stateType, HandEum actionType, String strImagePath, float mX, float mY);
    }
}
