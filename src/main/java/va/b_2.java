/*
 * A static, non-instantiable forwarder; whatever findChildViewById returns, including null when
 * nothing matches, is returned unchanged.
 */
package va;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** {@link ViewBindings#findChildViewById} as {@code b}, under which eight bindings call it; it forwards to it. */
public final class b_2 {
    private b_2() {}

    public static <T extends View> T b(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
