/*
 * Click listener that forwards each tap to HomeFireTVFragment.onRewindClick, together with the
 * FireTv device, fragment, text and qe.v_2 value captured at construction. The constructor takes
 * fireTv first, while onRewindClick takes the fragment first.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

import com.elvebex.universalremote.deviceService.FireTv;

public final class FireTvClickListener implements View.OnClickListener {
    public final HomeFireTVFragment fragment;
    public final FireTv fireTv;
    public final qe.v_2 value;
    public final String text;

    public FireTvClickListener(FireTv fireTv, HomeFireTVFragment fragment, String text, qe.v_2 value) {
        this.fragment = fragment;
        this.fireTv = fireTv;
        this.value = value;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        HomeFireTVFragment.onRewindClick(this.fragment, this.fireTv, this.text, this.value, view);
    }
}
