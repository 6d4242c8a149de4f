/*
 * Callback with two overloads: a position alone, or a position with a path.
 */
package com.elvebex.universalremote.event;

public interface OnMediaClickListener {
    void onMediaClick(int position);

    void onMediaClick(int position, String path);
}
