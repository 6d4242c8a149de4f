/*
 * Every method gives the same result for the same root and id, ViewBindings.findChildViewById's,
 * so callers may use any of them interchangeably. The private constructor stops the class being
 * instantiated, and nothing is cached between calls.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBindings#findChildViewById} under the four names the view bindings call it by; each
 * forwards to it.
 */
public final class ViewFinder {
    private ViewFinder() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
