/*
 * Checks restoreSwitchState against the MyPrefs SharedPreferences: it is true when nothing is
 * stored, and false once switchState is committed as false.
 */
package com.elvebex.universalremote.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchStateTest {
    @Test
    public void followsTheStoredVibrateSetting() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SwitchStateKt.restoreSwitchState(context));
        // commit returns only after the value is stored, before the next read.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("switchState", false).commit();
        assertFalse(SwitchStateKt.restoreSwitchState(context));
    }
}
