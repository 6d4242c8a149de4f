/*
 * Click listener whose selector chooses HomeSmartTVFragment.bindActions$lambda22 (0) or
 * HomeSmartTVFragment.setupListeners$lambda23 (any other value); the stored fragment and the
 * clicked view are forwarded.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class SmartTvSettingClickListener implements View.OnClickListener {

    public final int selector;
    public final HomeSmartTVFragment fragment;

    public SmartTvSettingClickListener(HomeSmartTVFragment homeSmartTVFragment, int selector) {
        this.selector = selector;
        this.fragment = homeSmartTVFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        HomeSmartTVFragment homeSmartTVFragment = this.fragment;
        // The fragment reference is final and is held for as long as the view keeps this listener.
        switch (selector) {
            case 0:
                HomeSmartTVFragment.bindActions$lambda22(homeSmartTVFragment, view);
                return;
            default:
                HomeSmartTVFragment.setupListeners$lambda23(homeSmartTVFragment, view);
                return;
        }
    }
}
