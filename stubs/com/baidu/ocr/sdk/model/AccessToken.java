// Replacement for the Baidu OCR client, whose cloud server cannot be had here: it reads the image
// on this machine with tesseract-ocr (chi_sim + eng).
package com.baidu.ocr.sdk.model;

/**
 * The local engine needs no token: one is handed out once the engine is found.
 */
public class AccessToken {
}
