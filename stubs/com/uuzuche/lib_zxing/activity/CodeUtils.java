// Replacement for com.uuzuche.lib_zxing, which no registry serves: decodes with the served ZXing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CodeUtils {

    /**
     * Decodes the QR code or bar code in the image at path.
     */
    public static void analyzeBitmap(String path, AnalyzeCallback analyzeCallback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            analyzeCallback.onAnalyzeFailed();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            analyzeCallback.onAnalyzeFailed();
            return;
        }
        analyzeCallback.onAnalyzeSuccess(bitmap, result.getText());
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
