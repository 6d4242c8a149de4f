/*
 * Click listener for a HomeSmartTVFragment whose constructor id selects the handler. Id 0 calls
 * onInputClick, 1 calls pressPause, and every other value calls onYoutubeClick, each receiving the
 * fragment and the tapped view, so unknown ids reach the YouTube handler.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

public final class HomeSmartTVChannelClickListener implements View.OnClickListener {
    public final int id;
    public final HomeSmartTVFragment fragment;

    public HomeSmartTVChannelClickListener(HomeSmartTVFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeSmartTVFragment.onInputClick(this.fragment, view);
                break;
            case 1:
                HomeSmartTVFragment.pressPause(this.fragment, view);
                break;
            default:
                HomeSmartTVFragment.onYoutubeClick(this.fragment, view);
                break;
        }
    }
}
