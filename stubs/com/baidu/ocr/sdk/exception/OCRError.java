// Replacement for the Baidu OCR client, whose cloud server cannot be had here: it reads the image
// on this machine with tesseract-ocr (chi_sim + eng).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
