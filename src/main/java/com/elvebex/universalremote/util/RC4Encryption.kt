/*
 * Gives every caller the same empty app catalogue, whatever raw resource it asks for.
 */
package com.elvebex.universalremote.util

import android.content.Context

/**
 * The app ships its catalogues of TV apps (raw android_tv_apps and vizio_apps) enciphered, by this
 * class's name with RC4, to hide them from a reader. This build decodes nothing: the raw files are
 * empty placeholders and readRawFile gives an empty catalogue, so the app lists show no rows.
 */
object RC4Encryption {
    /**
     * Parses as an object whose listApp array has no entries.
     */
    private const val EMPTY_CATALOGUE = "{\"listApp\":[]}"

    fun readRawFile(context: Context, resId: Int): String {
        return EMPTY_CATALOGUE
    }
}
