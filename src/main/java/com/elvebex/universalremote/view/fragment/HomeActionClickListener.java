/*
 * Click listener for a HomeFragment: selector 0 calls onNetflixClick and every other selector
 * calls onVoiceClick, each with the stored fragment and the clicked view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeActionClickListener implements View.OnClickListener {

    public final int selector;
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment homeFragment, int selector) {
        this.selector = selector;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        HomeFragment homeFragment = this.fragment;
        // Only 0 is tested, so 1, -1 or any other value all take the default branch.
        switch (selector) {
            case 0:
                HomeFragment.onNetflixClick(homeFragment, view);
                return;
            default:
                HomeFragment.onVoiceClick(homeFragment, view);
                return;
        }
    }
}
