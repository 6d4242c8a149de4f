/*
 * Click dispatcher for a HomeSmartTVFragment with three targets: selector 0 calls
 * bindActions$lambda37, 1 calls setupListeners$lambda27, and any other value calls
 * setupListeners$lambda28, each with the stored fragment and the clicked view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class SmartTvPowerClickListener implements View.OnClickListener {

    public final int selector;
    public final HomeSmartTVFragment fragment;

    public SmartTvPowerClickListener(HomeSmartTVFragment homeSmartTVFragment, int selector) {
        this.selector = selector;
        this.fragment = homeSmartTVFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        HomeSmartTVFragment homeSmartTVFragment = this.fragment;
        // Because the last branch is the default, a mistaken selector such as 5 still runs
        // setupListeners$lambda28 instead of doing nothing.
        switch (selector) {
            case 0:
                HomeSmartTVFragment.bindActions$lambda37(homeSmartTVFragment, view);
                return;
            case 1:
                HomeSmartTVFragment.setupListeners$lambda27(homeSmartTVFragment, view);
                return;
            default:
                HomeSmartTVFragment.setupListeners$lambda28(homeSmartTVFragment, view);
                return;
        }
    }
}
