/*
 * Passes each click on its view to HomeFireTVFragment.bindActions$lambda12, supplying the
 * fragment, FireTv instance, device id and qe.v_2 value captured when the listener was created.
 * The final fields make the listener carry no changing state of its own.
 */
package com.elvebex.universalremote.view.fragment;

import android.view.View;

import com.elvebex.universalremote.deviceService.FireTv;

public final class FireTvMenuClickListener implements View.OnClickListener {

    public final HomeFireTVFragment fragment;

    public final FireTv fireTv;

    public final String deviceId;

    public final qe.v_2 command;

    public FireTvMenuClickListener(FireTv fireTv, HomeFireTVFragment homeFireTVFragment, String deviceId, qe.v_2 command) {
        this.fragment = homeFireTVFragment;
        this.fireTv = fireTv;
        this.deviceId = deviceId;
        this.command = command;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFireTVFragment.bindActions$lambda12(this.fragment, this.fireTv, this.deviceId, this.command, view);
    }
}
