/*
 * Click listener for a HomeSmartTVFragment with two routes chosen by the id passed at
 * construction. Id 0 calls onMuteClick, and any other id calls pressDigitSix, both receiving the
 * fragment and the tapped view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeSmartTVSourceClickListener implements View.OnClickListener {
    public final int id;
    public final HomeSmartTVFragment fragment;

    public HomeSmartTVSourceClickListener(HomeSmartTVFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeSmartTVFragment.onMuteClick(this.fragment, view);
                break;
            default:
                HomeSmartTVFragment.pressDigitSix(this.fragment, view);
                break;
        }
    }
}
