package viewutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The shrinker's name for {@link ViewBindings#findChildViewById}; it forwards to it. */
public final class ViewFinder {
    private ViewFinder() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
