/*
 * Argument-free callback; implementers get no data about the clicked item.
 */
package com.elvebex.universalremote.event;

public interface OnItemClickListener {
    void onItemClicked();
}
