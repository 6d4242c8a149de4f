/*
 * Sends clicks to a static HomeFragment handler, onYoutubeClick when the selector is 0 and
 * onBackClick otherwise, passing the stored fragment and the clicked view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {

    public final int selector;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int selector) {
        this.selector = selector;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        HomeFragment homeFragment = this.fragment;
        // Any non-zero selector, not just 1, reaches onBackClick, so a new handler needs a new
        // case placed before the default.
        switch (selector) {
            case 0:
                HomeFragment.onYoutubeClick(homeFragment, view);
                return;
            default:
                HomeFragment.onBackClick(homeFragment, view);
                return;
        }
    }
}
