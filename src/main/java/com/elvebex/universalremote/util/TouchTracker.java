/*
 * Records the id of the first pointer to touch down and keeps it for the object's lifetime, since
 * nothing here ever clears pointerId.
 */
package com.elvebex.universalremote.util;

import android.view.MotionEvent;

public final class TouchTracker {

    /**
     * Null means no pointer has gone down yet.
     */
    private Integer pointerId;

    public final void touchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Remember the first pointer that goes down (ACTION_DOWN or ACTION_POINTER_DOWN).
        if ((action == 0 || action == 5) && this.pointerId == null) {
            this.pointerId = event.getPointerId(event.getActionIndex());
        }
    }
}
