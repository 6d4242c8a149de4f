/*
 * Single-method callback through which implementers receive one int command value.
 */
package com.elvebex.universalremote.util;

public interface OnBlackListener {
    void onBlack(int cmdName);
}
