/*
 * Click listener for a HomeSmartTVFragment, routed by the id passed at construction. Id 0 calls
 * onExitClick, and any other id calls pressDigitFive, both with the fragment and the tapped view.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeSmartTVInputClickListener implements View.OnClickListener {
    public final int id;
    public final HomeSmartTVFragment fragment;

    public HomeSmartTVInputClickListener(HomeSmartTVFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeSmartTVFragment.onExitClick(this.fragment, view);
                break;
            default:
                HomeSmartTVFragment.pressDigitFive(this.fragment, view);
                break;
        }
    }
}
