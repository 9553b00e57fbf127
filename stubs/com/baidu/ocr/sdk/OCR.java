// Replacement for the Baidu OCR client, whose cloud server cannot be had here: it reads the image
// on this machine with tesseract-ocr (chi_sim + eng).
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OCR {
    private static final String ENGINE = "tesseract";
    private static OCR sInstance;

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    private OCR() {
    }

    /**
     * Unlike the Baidu client, which fetches a token from its service, this stub only looks for a
     * tesseract executable on PATH and hands out an empty AccessToken if it finds one, otherwise
     * calling onError.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, ENGINE).canExecute()) {
                listener.onResult(new AccessToken());
                return;
            }
        }
        listener.onError(new OCRError(ENGINE + " is not installed"));
    }

    /**
     * Reads the image on a worker thread; each non-blank line of text is one WordSimple. A
     * missing or unreadable image, or a failing engine, comes back through onError.
     */
    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    listener.onResult(new GeneralResult(read(params)));
                } catch (OCRError e) {
                    listener.onError(e);
                }
            }
        }.start();
    }

    private static List<WordSimple> read(GeneralBasicParams params) throws OCRError {
        File image = params.getImageFile();
        if (image == null || image.length() == 0) {
            throw new OCRError("image is missing or empty");
        }
        List<WordSimple> words = new ArrayList<>();
        try {
            Process process = new ProcessBuilder(ENGINE, image.getAbsolutePath(), "stdout",
                    "-l", "chi_sim+eng", "--psm", params.isDetectDirection() ? "1" : "3")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        words.add(new WordSimple(line.trim()));
                    }
                }
            }
            if (process.waitFor() != 0) {
                throw new OCRError(ENGINE + " could not read " + image.getName());
            }
        } catch (OCRError e) {
            throw e;
        } catch (Exception e) {
            throw new OCRError(e.getMessage());
        }
        return words;
    }
}
