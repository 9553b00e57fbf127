/*
 * Runs MediaPipe hand tracking as a started service and turns each frame's landmarks into gesture
 * events. onCreate adds a full-screen overlay window holding a SurfaceView, builds a GPU
 * FrameProcessor from a graph asset, and then opens the front camera. Frames flow from the
 * camera's SurfaceTexture through ExternalTextureConverter into the processor. The graph's video
 * output is drawn on the SurfaceView, its handedness packets set mCurrentHand, and its landmark
 * packets go to classifyHandLandmarks, which reports one HandEum value per packet through
 * HandTrackSDK.mOnHandRightTime. The public static fields hold the latest values written by those
 * processor callbacks.
 */
package com.syvolin.handtrackinglibrary.SDK;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.mediapipe.components.CameraHelper;
import com.google.mediapipe.components.CameraXPreviewHelper;
import com.google.mediapipe.components.ExternalTextureConverter;
import com.google.mediapipe.components.FrameProcessor;
import com.google.mediapipe.formats.proto.ClassificationProto;
import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.mediapipe.framework.AndroidAssetUtil;
import com.google.mediapipe.framework.AndroidPacketCreator;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketGetter;
import com.google.mediapipe.glutil.EglManager;
import com.syvolin.handtrackinglibrary.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No binding is offered (onBind returns null), so the service only runs when started, and
 * everything is built once in onCreate.
 */
public class HandTrackingService extends Service {
    /**
     * Root of the overlay window, inflated in setFloatView; it holds the container that the
     * preview SurfaceView is added to.
     */
    private RelativeLayout mFloatLayout;
    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    private static final String TAG = "HandTrackingService";
    private static final String BINARY_GRAPH_NAME = "hand_tracking_mobile_gpu.binarypb";
    private static final String INPUT_VIDEO_STREAM_NAME = "input_video";
    private static final String OUTPUT_VIDEO_STREAM_NAME = "output_video";
    private static final String OUTPUT_HANDEDNESS_PACKET_NAME = "handedness";
    private static final String OUTPUT_LANDMARKS_STREAM_NAME = "hand_landmarks";
    private static final String INPUT_NUM_HANDS_SIDE_PACKET_NAME = "num_hands";
    /**
     * Applied both to the converter's input and to the processor's video output, so the two stay
     * in the same orientation.
     */
    private static final boolean FLIP_FRAMES_VERTICALLY = true;
    /**
     * Sent to the graph as the num_hands side packet, so up to two hands can be tracked, though
     * classifyHandLandmarks only classifies packets with exactly one hand.
     */
    private static final int NUM_HANDS = 2;

    /**
     * Normalized landmark coordinates from the last single-hand, 21-point packet. They are
     * overwritten on every such packet whatever gesture is found, and they keep their old values
     * when no hand is seen.
     */
    public static float mX8;
    public static float mX5;
    public static float mY3;
    public static float mY5;
    public static float mY4;
    /**
     * Trimmed label of the first classification, stored only when exactly one hand is reported. It
     * is null until then and is not cleared when the hand leaves, so a gesture callback may carry
     * an older label.
     */
    public static String mCurrentHand;

    static {
        // Load all native libraries needed by the app.
        System.loadLibrary("mediapipe_jni");
        // Loaded in the static initializer, so the native code is present before EglManager,
        // FrameProcessor or the asset manager setup first run.
        System.loadLibrary("opencv_java3");
    }

    /**
     * Set only once the camera has started; onPreviewDisplaySurfaceChanged hands it to the
     * converter.
     */
    private SurfaceTexture previewFrameTexture;
    private SurfaceView previewDisplayView;
    private EglManager eglManager;
    private FrameProcessor processor;
    private ExternalTextureConverter converter;
    private CameraXPreviewHelper cameraHelper;
    private LifecycleRegistry cameraLifecycle;

    /**
     * Making the view visible lets its surface be created, which fires the surface callbacks that
     * attach the converter. Keeping the view GONE until now means the texture already exists when
     * surfaceChanged uses it.
     */
    protected void onCameraStarted(SurfaceTexture surfaceTexture) {
        previewFrameTexture = surfaceTexture;
        previewDisplayView.setVisibility(View.VISIBLE);
    }

    public void startCamera(){
        cameraHelper = new CameraXPreviewHelper();
        cameraHelper.setOnCameraStartedListener(
                surfaceTexture -> {
                    onCameraStarted(surfaceTexture);
                });
        // Always the front camera; no setting changes this.
        CameraHelper.CameraFacing cameraFacing = CameraHelper.CameraFacing.FRONT;
        // The service has no lifecycle of its own, so the camera gets one that is started here and
        // destroyed in onDestroy, which stops the camera.
        LifecycleOwner lifecycleOwner = new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return cameraLifecycle;
            }
        };
        // The owner reads cameraLifecycle only when getLifecycle is called, so building the owner
        // before the registry exists is fine.
        cameraLifecycle = new LifecycleRegistry(lifecycleOwner);
        cameraLifecycle.setCurrentState(Lifecycle.State.STARTED);
        // The trailing null passes no target size, leaving the preview size to the helper.
        cameraHelper.startCamera(this, lifecycleOwner, cameraFacing, null);
    }

    /**
     * Returns the view size unchanged, so the display size is worked out from the whole
     * SurfaceView.
     */
    protected Size computeViewSize(int width, int height) {
        return new Size(width, height);
    }

    protected void onPreviewDisplaySurfaceChanged(
            SurfaceHolder holder, int format, int width, int height) {
        // (Re-)Compute the ideal size of the camera-preview display
        // (the area that the camera-preview frames get rendered onto,
        // potentially with scaling and rotation)
        // based on the size of the SurfaceView that contains the display.
        Size viewSize = computeViewSize(width, height);
        // The result is in camera orientation. When the camera is rotated, width and height are
        // swapped below: a 1920x1080 display size becomes a 1080-wide, 1920-high converter output.
        Size displaySize = cameraHelper.computeDisplaySizeFromViewSize(viewSize);
        boolean isCameraRotated = cameraHelper.isCameraRotated();

        // Connect the converter to the camera-preview frames as its input (via
        // previewFrameTexture), and configure the output width and height as the computed
        // display size.
        converter.setSurfaceTextureAndAttachToGLContext(
                previewFrameTexture,
                isCameraRotated ? displaySize.getHeight() : displaySize.getWidth(),
                isCameraRotated ? displaySize.getWidth() : displaySize.getHeight());
    }
    /**
     * Needs mFloatLayout inflated first. The callbacks also use processor and the camera helper,
     * which onCreate builds before the view can become visible.
     */
    private void setupPreviewDisplayView() {
        previewDisplayView.setVisibility(View.GONE);
        // The container is looked up in whichever layout setFloatView inflated.
        ViewGroup viewGroup = mFloatLayout.findViewById(R.id.preview_display_layout) ;
        viewGroup.addView(previewDisplayView);

        previewDisplayView
                .getHolder()
                .addCallback(
                        new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                // Sends the graph's rendered output frames to the on-screen
                                // surface.
                                processor.getVideoSurfaceOutput().setSurface(holder.getSurface());
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                onPreviewDisplaySurfaceChanged(holder, format, width, height);
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                // Detaches the output so the processor stops drawing to a surface
                                // that is going away.
                                processor.getVideoSurfaceOutput().setSurface(null);
                            }
                        });
    }

    /**
     * Uses MediaPipe's 21-point hand model (1–4 thumb, 5–8 index, 9–12 middle, 13–16 ring, 17–20
     * pinky; wrist 0 is never read). A chain such as y_8 < y_7 < y_6 < mY5 means each joint of
     * that finger has a smaller y than the one before it, so the finger is straight along
     * decreasing y. A single check such as y_12 > y_11 means that fingertip has gone past its next
     * joint the other way.
     */
    private void classifyHandLandmarks(List<LandmarkProto.NormalizedLandmarkList> multiHandLandmarks) {
        // No hand in this packet: the listener still gets a NONE event.
        if (multiHandLandmarks.isEmpty()) {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.NONE, mCurrentHand);
            }

            return;
        }
        // Two hands are reported as NONE as well, so gestures are only read for a lone hand.
        if (multiHandLandmarks.size() != 1) {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.NONE, mCurrentHand);
            }
            return;
        }
        LandmarkProto.NormalizedLandmarkList handLandmarkList = multiHandLandmarks.get(0);
        // A list that is not 21 points long returns with no callback at all, unlike the two cases
        // above.
        if (handLandmarkList.getLandmarkCount()!=21){
            return;
        }
        float x_1 = handLandmarkList.getLandmark(1).getX();
        float x_2 = handLandmarkList.getLandmark(2).getX();
        float x_3 = handLandmarkList.getLandmark(3).getX();
        float x_4 = handLandmarkList.getLandmark(4).getX();
        // These statics are written before any branch is tested, so they update even when the
        // result is UNKONW.
        mX5 = handLandmarkList.getLandmark(5).getX();
        float x_6 = handLandmarkList.getLandmark(6).getX();
        float x_7 = handLandmarkList.getLandmark(7).getX();
        mX8 = handLandmarkList.getLandmark(8).getX();
        float x_9 = handLandmarkList.getLandmark(9).getX();
        float x_10 = handLandmarkList.getLandmark(10).getX();
        float x_11 = handLandmarkList.getLandmark(11).getX();
        float x_12 = handLandmarkList.getLandmark(12).getX();
        float x_13 = handLandmarkList.getLandmark(13).getX();
        float x_14 = handLandmarkList.getLandmark(14).getX();
        float x_15 = handLandmarkList.getLandmark(15).getX();
        float x_16 = handLandmarkList.getLandmark(16).getX();
        float x_17 = handLandmarkList.getLandmark(17).getX();
        float x_18 = handLandmarkList.getLandmark(18).getX();
        float x_19 = handLandmarkList.getLandmark(19).getX();
        float x_20 = handLandmarkList.getLandmark(20).getX();

        float y_1 = handLandmarkList.getLandmark(1).getY();
        float y_2 = handLandmarkList.getLandmark(2).getY();
        mY3 = handLandmarkList.getLandmark(3).getY();
        mY4 = handLandmarkList.getLandmark(4).getY();
        mY5 = handLandmarkList.getLandmark(5).getY();
        float y_6 = handLandmarkList.getLandmark(6).getY();
        float y_7 = handLandmarkList.getLandmark(7).getY();
        float y_8 = handLandmarkList.getLandmark(8).getY();
        float y_9 = handLandmarkList.getLandmark(9).getY();
        float y_10 = handLandmarkList.getLandmark(10).getY();
        float y_11 = handLandmarkList.getLandmark(11).getY();
        float y_12 = handLandmarkList.getLandmark(12).getY();
        float y_13 = handLandmarkList.getLandmark(13).getY();
        float y_14 = handLandmarkList.getLandmark(14).getY();
        float y_15 = handLandmarkList.getLandmark(15).getY();
        float y_16 = handLandmarkList.getLandmark(16).getY();
        float y_17 = handLandmarkList.getLandmark(17).getY();
        float y_18 = handLandmarkList.getLandmark(18).getY();
        float y_19 = handLandmarkList.getLandmark(19).getY();
        float y_20 = handLandmarkList.getLandmark(20).getY();

        // The branches are tested in order and the first match wins. Here all four fingers are
        // straight chains (an open hand); the thumb tip's x against the pinky tip's x then picks
        // the side. For example, x_4 = 0.3 and x_20 = 0.7 gives STATE_HAND_LEFT.
        if ((y_8 < y_7 && y_7 < y_6 && y_6 < mY5) && (y_12 < y_11 && y_11 < y_10 && y_10 < y_9) && (y_16 < y_15 && y_15 < y_14 && y_14 < y_13) && (y_20 < y_19 && y_19 < y_18 && y_18 < y_17)) {

            if (x_4 < x_20) {
                if (HandTrackSDK.mOnHandRightTime != null) {
                    HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_HAND_LEFT, mCurrentHand);
                }
            } else {
                if (HandTrackSDK.mOnHandRightTime != null) {
                    HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_HAND_RIGHT, mCurrentHand);
                }
            }

        } else if ((y_8 < y_7 && y_7 < y_6 && y_6 < mY5) && (y_12 > y_11) && (y_16 > y_15) && (y_20 > y_19)) {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_ONE, mCurrentHand);
            }
            //1

        } else if ((y_8 < y_7 && y_7 < y_6 && y_6 < mY5) && (y_12 < y_11 && y_11 < y_10 && y_10 < y_9) && (y_16 > y_15) && (y_20 > y_19)) {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_TWO, mCurrentHand);
            }
            //2
        } else if ((mY4 < mY3 && mY3 < y_2 && y_2 < y_1) && ((y_8 > y_7) && (y_12 > y_11) && (y_16 > y_15) && (y_20 < y_19 && y_19 < y_18 && y_18 < y_17))) {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_SIX, mCurrentHand);
            }
            //6

        } else if ((y_8 > y_7) && (y_12 < y_11 && y_11 < y_10 && y_10 < y_9) && (y_16 < y_15 && y_15 < y_14 && y_14 < y_13) && (y_20 < y_19 && y_19 < y_18 && y_18 < y_17)) {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_OK, mCurrentHand);
            }
            //ok
        } else if ((mY4 < mY3 && mY3 < y_2 && y_2 < y_1) && ((y_8 < y_7 && y_7 < y_6 && y_6 < mY5) && (y_12 > y_11) && (y_16 > y_15) && (y_20 < y_19 && y_19 < y_18 && y_18 < y_17))) {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_ROCK, mCurrentHand);
            }
            //ROCK
        } else if ((mY4 < y_1 && mY4 < y_6 && mY4 < y_10 && mY4 < y_14 && mY4 < y_18) && (mY4 < y_2 && mY4 < y_7 && mY4 < y_11 && mY4 < y_15 && mY4 < y_19 && mY4 < mY3) && (mY4 < y_8 && mY4 < y_12 && mY4 < y_16 && mY4 < y_20 && mY4 < mY5 && mY4 < y_9) && (mY4 < y_13 && mY4 < y_17)) {
            //点赞
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_ZAN, mCurrentHand);
            }
        } else if (y_8 > y_7 && y_12 > y_11 && y_16 > y_15 && y_20 > y_19) {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.STATE_WO, mCurrentHand);
            }
        } else {
            if (HandTrackSDK.mOnHandRightTime != null) {
                HandTrackSDK.mOnHandRightTime.result(true, HandEum.UNKONW, mCurrentHand);
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before setupPreviewDisplayView, which looks up its container in mFloatLayout.
        setFloatView();

        previewDisplayView = new SurfaceView(this) ;

        setupPreviewDisplayView();



        // Lets native code read the graph file from the APK assets; it has to run before
        // FrameProcessor loads BINARY_GRAPH_NAME.
        AndroidAssetUtil.initializeNativeAssetManager(this);
        eglManager = new EglManager(null);
        // The processor runs on the EGL context created just above, and the converter is later
        // built on that same context so frames can pass between them on the GPU.
        processor = new FrameProcessor(this,eglManager.getNativeContext(),BINARY_GRAPH_NAME,
                INPUT_VIDEO_STREAM_NAME,OUTPUT_VIDEO_STREAM_NAME);
        processor.getVideoSurfaceOutput().setFlipY(FLIP_FRAMES_VERTICALLY);

        AndroidPacketCreator packetCreator = processor.getPacketCreator();
        Map<String, Packet> inputSidePackets = new HashMap<>();
        // Side packets are set before any frame reaches the processor, since the camera is only
        // started at the end of onCreate.
        inputSidePackets.put(INPUT_NUM_HANDS_SIDE_PACKET_NAME, packetCreator.createInt32(NUM_HANDS));
        processor.setInputSidePackets(inputSidePackets);



        processor.addPacketCallback(
                OUTPUT_LANDMARKS_STREAM_NAME,
                (packet) -> {
                    Log.v(TAG, "Received multi-handness packet.");
                    List<LandmarkProto.NormalizedLandmarkList> multiHandLandmarks =
                            PacketGetter.getProtoVector(packet, LandmarkProto.NormalizedLandmarkList.parser());
                    // The landmark callback does no work of its own beyond classification; every
                    // packet, even an empty one, goes to classifyHandLandmarks.
                    classifyHandLandmarks(multiHandLandmarks);
                });

        processor.addPacketCallback(
                OUTPUT_HANDEDNESS_PACKET_NAME,
                (packet) -> {
                    Log.v(TAG, "Received multi-handness packet.");
                    List<ClassificationProto.ClassificationList> handedness =
                            PacketGetter.getProtoVector(packet, ClassificationProto.ClassificationList.parser());
                    // Only single-hand packets update the label, which matches the single-hand
                    // rule in classifyHandLandmarks. The loop runs once, and only the first
                    // classification's label is used.
                    if(handedness.size()==1){
                        for (ClassificationProto.ClassificationList h: handedness) {
                            ClassificationProto.Classification classification = h.getClassification(0);
                            String currentHand = classification.getLabel().trim();
                            mCurrentHand = currentHand;
                            Log.d(TAG,"currentHand:"+currentHand);
                        }
                    }
                });

        // The second argument sets how many output buffers the converter cycles through.
        converter = new ExternalTextureConverter(eglManager.getContext(),2);
        converter.setFlipY(FLIP_FRAMES_VERTICALLY);
        // Every converted camera frame is pushed into the processor as input_video.
        converter.setConsumer(processor);

        // Last, so the listener, converter and processor are all ready before any camera frame
        // arrives.
        startCamera();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the superclass's default restart mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Teardown steps run in one try block, so an exception from an earlier step skips all the
        // later ones, including removing the overlay.
        super.onDestroy();
        // Teardown errors are printed rather than thrown, so a failed close does not stop the
        // overlay from being removed only if the error comes after that step. An exception from
        // an earlier release skips the removeView call.
        try {
            // Moving the lifecycle to DESTROYED is what makes the camera bound in startCamera
            // stop.
            cameraLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
            // The converter and processor are closed before eglManager.release, since both run on
            // its context.
            converter.close();
            processor.close();
            eglManager.release();
            previewDisplayView.setVisibility(View.GONE);
            if (mWindowManager != null) {
                // Removes the window added in setFloatView; if it is not removed, the overlay
                // stays on screen after the service ends.
                mWindowManager.removeView(mFloatLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On API 26 and later the overlay uses TYPE_APPLICATION_OVERLAY, and before that
     * TYPE_SYSTEM_ALERT. Both types need the app to hold permission to draw over other apps before
     * addView is called.
     */
    private void setFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable and not touchable, so key and touch input pass through to the apps
        // underneath; the screen stays on while the overlay is attached.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        // HandTrackSDK.mShowPreView picks which layout is inflated; setupPreviewDisplayView needs
        // preview_display_layout in whichever one is used.
        if(HandTrackSDK.mShowPreView){
            mFloatLayout =  (RelativeLayout) inflater.inflate(R.layout.activity_hand_track_service_preview, null);
        }else{
            mFloatLayout =  (RelativeLayout) inflater.inflate(R.layout.activity_hand_track_service, null);
        }
        // The window is shown as soon as it is added here, full-screen from the top-left corner.
        mWindowManager.addView(mFloatLayout, wmParams);


    }
}
