/*
 * Click listener for a HomeSmartTVFragment, dispatching on its constructor id. Id 0 calls
 * onMenuClick and 1 calls pressGreen, while every other value calls onKeyboardClick, each handler
 * getting the fragment and the clicked view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeSmartTVVolumeClickListener implements View.OnClickListener {
    public final int id;
    public final HomeSmartTVFragment fragment;

    public HomeSmartTVVolumeClickListener(HomeSmartTVFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeSmartTVFragment.onMenuClick(this.fragment, view);
                break;
            case 1:
                HomeSmartTVFragment.pressGreen(this.fragment, view);
                break;
            default:
                HomeSmartTVFragment.onKeyboardClick(this.fragment, view);
                break;
        }
    }
}
