/*
 * Runnable bound to a HomeSmartTVFragment that calls showRatingDialog$lambda52 for selector 0, or
 * bindActions$lambda48 for any other selector, passing only the fragment.
 */
package com.elvebex.universalremote.view.fragment;

public final class SmartTvPostRunnable implements Runnable {

    public final int selector;
    public final HomeSmartTVFragment fragment;

    public SmartTvPostRunnable(HomeSmartTVFragment homeSmartTVFragment, int selector) {
        this.selector = selector;
        this.fragment = homeSmartTVFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int selector = this.selector;
        HomeSmartTVFragment homeSmartTVFragment = this.fragment;
        // The handler runs on whatever thread executes this Runnable, so work that touches views
        // relies on it being posted to the main thread.
        switch (selector) {
            case 0:
                HomeSmartTVFragment.showRatingDialog$lambda52(homeSmartTVFragment);
                return;
            default:
                HomeSmartTVFragment.bindActions$lambda48(homeSmartTVFragment);
                return;
        }
    }
}
