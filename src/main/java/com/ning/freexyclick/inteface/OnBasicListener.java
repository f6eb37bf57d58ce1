/*
 * Callback reporting success or failure, together with a message for the user.
 */
package com.ning.freexyclick.inteface;

public interface OnBasicListener {
    void result(boolean flag, String msg);
}
