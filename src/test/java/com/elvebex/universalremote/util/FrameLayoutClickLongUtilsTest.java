/*
 * Checks that FrameLayoutClickLongUtils fires its click listener as soon as the finger goes down,
 * and that a release 50 ms later adds no second click.
 */
package com.elvebex.universalremote.util;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FrameLayoutClickLongUtilsTest {
    @Test
    public void clicksOnPressOnly() {
        FrameLayoutClickLongUtils button = new FrameLayoutClickLongUtils(RuntimeEnvironment.getApplication(), null);
        AtomicInteger clicks = new AtomicInteger();
        button.setOnClickListener(v -> clicks.incrementAndGet());
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(1, clicks.get());
        // An ACTION_UP at the same point must leave the count at 1.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, clicks.get());
    }
}
