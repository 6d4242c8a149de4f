/*
 * Calls HomeFireTVFragment.setupListeners$lambda14 on each click, handing it the fragment, FireTv
 * instance, device id and qe.v_2 value kept from construction plus the clicked view. The listener
 * holds no other state and does nothing before or after that call.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

import com.elvebex.universalremote.deviceService.FireTv;

public final class FireTvSettingClickListener implements View.OnClickListener {

    public final HomeFireTVFragment fragment;

    public final FireTv fireTv;

    public final qe.v_2 command;

    public final String deviceId;

    public FireTvSettingClickListener(FireTv fireTv, HomeFireTVFragment homeFireTVFragment, String deviceId, qe.v_2 command) {
        this.fragment = homeFireTVFragment;
        this.fireTv = fireTv;
        this.command = command;
        this.deviceId = deviceId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFireTVFragment.setupListeners$lambda14(this.fragment, this.fireTv, this.deviceId, this.command, view);
    }
}
