// Replacement for the Baidu OCR client, whose cloud server cannot be had here: it reads the image
// on this machine with tesseract-ocr (chi_sim + eng).
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = wordList;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
