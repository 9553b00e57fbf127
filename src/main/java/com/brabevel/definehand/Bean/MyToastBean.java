/*
 * Pairs a message string with a TyEum kind (error, info, success or warning) in a plain mutable
 * holder.
 */
package com.brabevel.definehand.Bean;

public class MyToastBean {
    private TyEum mTyEum;
    private String value;

    public MyToastBean(TyEum tyEum, String value) {
        mTyEum = tyEum;
        this.value = value;
    }


    public TyEum getTyEum() {
        return mTyEum;
    }

    public void setTyEum(TyEum tyEum) {
        mTyEum = tyEum;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public enum TyEum {
        ERR, INFO, SUCCESS, WARNING

    }
}
