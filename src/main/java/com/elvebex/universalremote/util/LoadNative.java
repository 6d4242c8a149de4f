/*
 * Declares a single no-argument callback, isCheckVisibleView, for implementers to run.
 */
package com.elvebex.universalremote.util;

public interface LoadNative {
    void isCheckVisibleView();
}
