/*
 * A FrameLayout whose click fires the moment a finger touches down, not on release. The touch
 * listener consumes DOWN and UP, so the usual click on release never fires. Other actions, such as
 * MOVE or CANCEL, return false.
 */
package com.elvebex.universalremote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The FrameLayout twin of RelativeLayoutClickLongUtils: the click fires on press.
 */
public final class FrameLayoutClickLongUtils extends FrameLayout {
    public FrameLayoutClickLongUtils(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener((v, event) -> {
            final int action = event.getAction();
            // DOWN clicks; DOWN and UP are consumed, so no second click fires on release.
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
