/*
 * Click listener for a HomeSmartTVFragment that selects its handler by constructor id. Id 0 calls
 * onTvNameClick and 1 calls pressRed, while every remaining value calls pressDigitZero, each with
 * the fragment and the clicked view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeSmartTVPowerClickListener implements View.OnClickListener {
    public final int id;
    public final HomeSmartTVFragment fragment;

    public HomeSmartTVPowerClickListener(HomeSmartTVFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeSmartTVFragment.onTvNameClick(this.fragment, view);
                break;
            case 1:
                HomeSmartTVFragment.pressRed(this.fragment, view);
                break;
            default:
                HomeSmartTVFragment.pressDigitZero(this.fragment, view);
                break;
        }
    }
}
