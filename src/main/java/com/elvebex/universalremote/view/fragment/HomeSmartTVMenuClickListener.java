/*
 * Click listener for a HomeSmartTVFragment whose constructor id picks one of three static
 * handlers. Id 0 calls onPrechClick and 1 calls onSettingsClick, while every other value calls
 * pressDigitNine, each getting the fragment and the clicked view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeSmartTVMenuClickListener implements View.OnClickListener {
    public final int id;
    public final HomeSmartTVFragment fragment;

    public HomeSmartTVMenuClickListener(HomeSmartTVFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeSmartTVFragment.onPrechClick(this.fragment, view);
                break;
            case 1:
                HomeSmartTVFragment.onSettingsClick(this.fragment, view);
                break;
            default:
                HomeSmartTVFragment.pressDigitNine(this.fragment, view);
                break;
        }
    }
}
