/*
 * Adapts a Kotlin two-argument function to HomeFireTVFragment.onDpadDirection. The fragment,
 * FireTv, qe.v_2 value and device id come from construction; the direction and position come from
 * each call, and the handler's return value is returned unchanged.
 */
package com.elvebex.universalremote.view.fragment;

import com.codertainment.dpadview.DPadView;
import com.elvebex.universalremote.deviceService.FireTv;

import kotlin.jvm.functions.Function2;

public final class FireTvKeyPadFunction implements Function2 {

    public final HomeFireTVFragment fragment;

    public final FireTv fireTv;

    public final qe.v_2 command;

    public final String deviceId;

    public FireTvKeyPadFunction(FireTv fireTv, HomeFireTVFragment homeFireTVFragment, String deviceId, qe.v_2 command) {
        this.fragment = homeFireTVFragment;
        this.fireTv = fireTv;
        this.command = command;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke(Object direction, Object position) {
        // Both arguments are cast, so anything other than a DPadView.Direction first and an
        // Integer second throws ClassCastException; the handler takes command before deviceId.
        return HomeFireTVFragment.onDpadDirection(this.fragment, this.fireTv, this.command, this.deviceId, (DPadView.Direction) direction, (Integer) position);
    }
}
