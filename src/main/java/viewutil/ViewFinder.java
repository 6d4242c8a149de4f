/*
 * A static forwarder of the same name in its own package; the result, including null when nothing
 * matches, comes straight from ViewBindings.
 */
package viewutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** {@link ViewBindings#findChildViewById} as ten view bindings call it; it forwards to it. */
public final class ViewFinder {
    private ViewFinder() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
