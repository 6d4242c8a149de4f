/*
 * Touch listener that gives the view and MotionEvent to a handler on HomeFireTVFragment for
 * selector 0, or on HomeFragment for any other selector. It returns that handler's boolean, which
 * Android reads as whether the event was consumed.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentTouchListener implements View.OnTouchListener {

    public final int selector;
    public final Fragment fragment;

    public FragmentTouchListener(Fragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int selector = this.selector;
        Fragment fragment = this.fragment;
        // Each selector is tied to one fragment type by the cast; a fragment of the other type
        // throws ClassCastException on the first touch.
        switch (selector) {
            case 0:
                return HomeFireTVFragment.setupListeners$lambda13((HomeFireTVFragment) fragment, view, motionEvent);
            default:
                return HomeFragment.onGestureTouch((HomeFragment) fragment, view, motionEvent);
        }
    }
}
