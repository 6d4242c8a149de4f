/*
 * NestedScrollView whose touch scrolling can be switched off at run time through setScrollable. It
 * starts enabled, and the two-argument constructor is the one used when the view is inflated from
 * XML.
 */
package com.elvebex.universalremote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public final class ConditionalScrollableNestedScrollView extends NestedScrollView {
    private boolean isScrollable;

    public ConditionalScrollableNestedScrollView(Context context , AttributeSet attrs) {
        super(context, attrs);
        this.isScrollable = true;
    }

    public final boolean isScrollable() {
        return this.isScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, returning false keeps the view from taking children's touches, and
        // onTouchEvent consumes none itself. Scroll calls made from code are not affected.
        return this.isScrollable ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.isScrollable ? super.onTouchEvent(motionEvent) : false;
    }

    public final void setScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }
}
