// Replacement for the Baidu OCR client, whose cloud server cannot be had here: it reads the image
// on this machine with tesseract-ocr (chi_sim + eng).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private boolean detectDirection;
    private File imageFile;

    /**
     * With detection the page's orientation is found first, so rotated text is read too.
     */
    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
