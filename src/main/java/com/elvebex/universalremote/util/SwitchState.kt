/*
 * A single lookup in the app's private preferences file with no caching, so every call sees the
 * latest saved value.
 */
package com.elvebex.universalremote.util

import android.content.Context

/**
 * The "vibrate on tap" setting: MainActivity (and the settings screen) write it as "switchState"
 * in MyPrefs; it is on until turned off.
 */
fun restoreSwitchState(context: Context): Boolean {
    return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("switchState", true)
}
