/*
 * Single-method callback that passes a folder identified only by a String.
 */
package com.elvebex.universalremote.event;

public interface OnFolderClickListenerVideo {
    void onFolderClick(String folder);
}
