/*
 * Looks up a drawable in the app's mipmap resources by its string name at runtime, and returns
 * null when no mipmap has that name.
 */
package com.elvebex.universalremote.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static Drawable loadImageFromMipmap(Context context, String imageName) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 for an unknown name, such as a misspelled icon name; the check
        // below turns that into a null result instead of a lookup failure.
        int resourceId = context.getResources().getIdentifier(imageName, "mipmap", packageName);
        Drawable drawable = null;
        if (resourceId != 0) {
            Resources resources = context.getResources();
            drawable = ResourcesCompat.getDrawable(resources, resourceId, null);
        }
        return drawable;
    }
}
