/*
 * Wraps one fragment transaction, begun when the object is built, behind short method names.
 * Callers chain f for animations, e or add to place the fragment and c for the back stack, and
 * finish with i, which commits.
 */
package androidx.fragment.app;

/**
 * A FragmentManager's transaction under the short names AppsDeviceFragment and PhotoFragment
 * call: each member forwards to the FragmentTransaction call it stands for. e is read as replace, as in the Kotlin screens' same "findThisFragment"
 * sequence (HomeFireTVFragment.startDeviceFragment).
 */
public final class b_2 {
    /**
     * Holds one transaction for the object's whole life. A b_2 therefore serves one screen change
     * only.
     */
    private final FragmentTransaction transaction;

    public b_2(FragmentManager fragmentManager) {
        // The transaction starts here, so every later call on this object edits the same pending
        // transaction until i commits it.
        this.transaction = fragmentManager.beginTransaction();
    }

    /** addToBackStack */
    public void c(String name) {
        transaction.addToBackStack(name);
    }

    /** replace */
    public void e(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    /** setCustomAnimations */
    public void f(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    /** add: PhotoFragment's screens go over the cast pages instead of replacing them */
    public void add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** commit */
    public int i() {
        // Returns the back stack entry id when c was called before this, otherwise a negative
        // number. Calling it a second time on the same transaction throws IllegalStateException.
        return transaction.commit();
    }

    /** remove */
    public void l(Fragment fragment) {
        transaction.remove(fragment);
    }
}
