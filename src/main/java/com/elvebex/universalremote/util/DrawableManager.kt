/*
 * Looks up a drawable by its resource name at run time with getIdentifier, for names kept as data,
 * such as the icon names of favourites; a resource id of 0 means there is no such drawable.
 */
package com.elvebex.universalremote.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableManager {
    /** The app's drawable of that name, or null when there is none. */
    fun getDrawableByName(context: Context, name: String): Drawable? {
        val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (resId != 0) AppCompatResources.getDrawable(context, resId) else null
    }
}
