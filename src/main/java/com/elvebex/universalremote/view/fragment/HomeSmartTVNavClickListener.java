/*
 * Click listener for a HomeSmartTVFragment that dispatches on the id fixed at construction. Id 0
 * calls showArrowControls, 1 calls onNavClick and 2 calls pressYellow. Any other value, including
 * negative ones, calls onRewindClick, and each handler receives the fragment and the tapped view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeSmartTVNavClickListener implements View.OnClickListener {
    public final int id;
    public final HomeSmartTVFragment fragment;

    public HomeSmartTVNavClickListener(HomeSmartTVFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeSmartTVFragment.showArrowControls(this.fragment, view);
                break;
            case 1:
                HomeSmartTVFragment.onNavClick(this.fragment, view);
                break;
            case 2:
                HomeSmartTVFragment.pressYellow(this.fragment, view);
                break;
            default:
                HomeSmartTVFragment.onRewindClick(this.fragment, view);
                break;
        }
    }
}
