/*
 * Runnable bound to one HomeFireTVFragment, with behavior chosen by the id given at construction.
 * Id 0 calls HomeFireTVFragment.runPendingAction and any other id calls runDelayedAction, so one
 * class covers both tasks.
 */
package com.elvebex.universalremote.view.fragment;

public final class HomeFireTVRunnable implements Runnable {
    public final int id;
    public final HomeFireTVFragment fragment;

    public HomeFireTVRunnable(HomeFireTVFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                HomeFireTVFragment.runPendingAction(this.fragment);
                break;
            default:
                HomeFireTVFragment.runDelayedAction(this.fragment);
                break;
        }
    }
}
