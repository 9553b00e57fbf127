/*
 * Callback that reports a boolean outcome together with a text message.
 */
package com.brabevel.definehand.AD;

public interface OnBasicListener {
    void result(boolean isOpen,String info);
}
