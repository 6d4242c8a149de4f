/*
 * Single-method callback that hands a chosen ImageFolder to its implementer.
 */
package com.elvebex.universalremote.event;

import com.elvebex.universalremote.model.ImageFolder;

public interface OnFolderClickListener {
    void onFolderClick(ImageFolder imageFolder);
}
