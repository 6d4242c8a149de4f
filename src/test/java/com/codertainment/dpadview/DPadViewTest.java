/*
 * Feeds DPadView raw MotionEvents and records each direction and action its listener reports,
 * checking which events report at all and what direction each position gives.
 */
package com.codertainment.dpadview;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DPadViewTest {
    @Test
    public void reportsDirectionFromCentreWithAction() {
        DPadView pad = new DPadView(RuntimeEnvironment.getApplication());
        // A 300 by 300 layout puts the centre at (150, 150).
        pad.layout(0, 0, 300, 300);
        List<String> seen = new ArrayList<>();
        pad.setOnDirectionPressListener((direction, action) -> {
            seen.add(direction + "/" + action);
            return Unit.INSTANCE;
        });
        touch(pad, MotionEvent.ACTION_DOWN, 200, 30);
        touch(pad, MotionEvent.ACTION_MOVE, 200, 60);
        touch(pad, MotionEvent.ACTION_UP, 120, 290);
        touch(pad, MotionEvent.ACTION_DOWN, 40, 200);
        touch(pad, MotionEvent.ACTION_CANCEL, 260, 230);
        touch(pad, MotionEvent.ACTION_DOWN, 170, 130);
        // Six events give five reports, the MOVE none. Each direction follows where that event
        // lands: the UP at (120, 290), 140 below centre, reports DOWN/1, and the DOWN at (170,
        // 130), 20 off on each axis, reports CENTER/0.
        assertEquals(List.of("UP/0", "DOWN/1", "LEFT/0", "RIGHT/1", "CENTER/0"), seen);
    }

    private static void touch(DPadView pad, int action, float x, float y) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
