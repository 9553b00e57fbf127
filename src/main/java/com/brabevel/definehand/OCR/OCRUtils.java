/*
 * Turns a screen capture into recognised text. rect lets the user drag a rectangle, full takes the
 * whole screen, and both name the capture with a fresh TimeUtils ID. The image path from
 * ShortCutSDK goes to OCRSDK, and the text lands in the static DataUtil.OCRResult before
 * OCRResultActivity starts. Control moves through nested callbacks, so the field is always set
 * before the activity launches.
 */
package com.brabevel.definehand.OCR;

import android.content.Intent;

import com.syvolin.ocrlibrary.OCRSDK;
import com.syvolin.screenshortlibrary.ShortCutSDK;
import com.brabevel.definehand.App.MyApp;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.TimeUtils;
import com.brabevel.definehand.Util.ToastUtil;

/**
 * OCR帮助类
 *
 */
public class OCRUtils {

    /**
     * 开启矩形截屏 识别文字
     */
    public static void rect() {
        // The prompt appears before capture begins, telling the user to drag out the area.
        ToastUtil.warning ("请拖动选择目标图片！");
        ShortCutSDK.getInstance ().cutByRect (MyApp.getContext (), TimeUtils.createID (), new ShortCutSDK.OnCutRectListener () {
            @Override
            public void result(boolean isPass, String path) {
                // A failed capture shows an error toast and skips OCR; the OCR callback itself has
                // no failure branch.
                if (isPass) {
                    OCRSDK.getInstance ().startOCR (MyApp.getInstance (), path, new OCRSDK.OnORCResultListener () {
                        @Override
                        public void result(String result) {
                            // Any earlier recognition result is overwritten here.
                            DataUtil.OCRResult = result;
                            ToastUtil.success ("识别成功！");
                            Intent intent = new Intent (MyApp.getContext (), OCRResultActivity.class);
                            // NEW_TASK is required because the start comes from the application
                            // context rather than an Activity; CLEAR_TOP closes the activities
                            // above an existing instance.
                            intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MyApp.getContext ().startActivity (intent);
                        }
                    });
                } else {
                    ToastUtil.err ("识别失败！");
                }
            }
        });
    }

    /**
     * 全屏识别文字
     */
    public static void full() {
        // Same flow as rect, but with no prompt toast, because the whole screen is captured.
        ShortCutSDK.getInstance ().cutFull (MyApp.getContext (), TimeUtils.createID (), new ShortCutSDK.OnCutFullListener () {
            @Override
            public void result(boolean isPass, String path) {
                if (isPass) {
                    OCRSDK.getInstance ().startOCR (MyApp.getInstance (), path, new OCRSDK.OnORCResultListener () {
                        @Override
                        public void result(String result) {
                            DataUtil.OCRResult = result;
                            ToastUtil.success ("识别成功！");
                            Intent intent = new Intent (MyApp.getContext (), OCRResultActivity.class);
                            intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MyApp.getContext ().startActivity (intent);
                        }
                    });
                } else {
                    ToastUtil.err ("识别失败！");
                }
            }
        });
    }
}
