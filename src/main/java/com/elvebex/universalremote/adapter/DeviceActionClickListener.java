/*
 * Routes a click either to a device dialog handler or to a Fire TV home screen handler, chosen by
 * actionId. Four untyped slots carry the handler's arguments and are cast in place, so each slot's
 * meaning depends on the branch.
 */
package com.elvebex.universalremote.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elvebex.universalremote.deviceService.FireTv;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;

import kotlin.jvm.internal.Ref;

// Shared click listener; actionId selects which handler receives the click.
public final class DeviceActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeviceActionClickListener(Object first, Object second, Object third, Object fourth, int actionId) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        int id = this.actionId;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                // Branch 0 reads the slots as Ref.ObjectRef, DeviceAdapter, Dialog and TextView,
                // in that order.
                DeviceAdapter.onDialogDismissClick((Ref.ObjectRef) first, (DeviceAdapter) second, (Dialog) third, (TextView) fourth, view);
                return;
            default:
                // Here the slots keep their order: third is the String and fourth is the qe.v_2
                // value. FavouriteClickListener, FireTvClickListener2 and VizioAppClickListener
                // swap these two slots.
                HomeFireTVFragment.onFireTvButtonClick((HomeFireTVFragment) first, (FireTv) second, (String) third, (qe.v_2) fourth, view);
                return;
        }
    }
}
