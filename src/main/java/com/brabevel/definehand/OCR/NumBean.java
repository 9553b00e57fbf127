package com.brabevel.definehand.OCR;

/**
 * The day's OCR count, stored as JSON by OCRSDK.
 */
public class NumBean {
    private String day;
    private int num;

    /**
     * num counts only the one day named by day.
     */
    public NumBean(String day, int num) {
        this.day = day;
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
