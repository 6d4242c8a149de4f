package va;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The shrinker's name for {@link ViewBindings#findChildViewById} ({@code b}); it forwards to it. */
public final class b_2 {
    private b_2() {}

    public static <T extends View> T b(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
