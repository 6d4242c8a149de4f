/*
 * A RelativeLayout that performs its click on finger down rather than on release. The touch
 * listener consumes down and up events and returns false for moves and cancels. The performClick
 * override only delegates to the superclass.
 */
package com.elvebex.universalremote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class RelativeLayoutClickLongUtils extends RelativeLayout {
    public RelativeLayoutClickLongUtils(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener((v, event) -> {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                v.performClick();
                return true;
            } else return action == MotionEvent.ACTION_UP;
        });
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
