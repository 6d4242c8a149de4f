/*
 * Dispatches a click to one of three handlers, chosen by actionId: a cast list item, an exit
 * dialog's positive button, or a device list item. Both stored objects are cast in place, and
 * their types differ per branch.
 */
package com.elvebex.universalremote.adapter;

import android.view.View;

import com.elvebex.universalremote.util.DialogManager;
import com.elvebex.universalremote.view.fragment.DeviceFragment;

import kotlin.jvm.functions.Function0;

// Shared click listener; actionId selects which handler receives the click.
public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;

    public MultiActionClickListener(Object first, int actionId, Object second) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                CastAdapter.handleItemClick((CastAdapter) this.first, (String) this.second, view);
                return;
            case 1:
                DialogManager.onExitDialogPositiveClick((Function0) this.first, (androidx.appcompat.app.AlertDialog) this.second, view);
                return;
            // The default branch reads first as a View that was stored ahead of time. It is passed
            // alongside the clicked view, not in place of it.
            default:
                DeviceFragment.onDeviceItemClick((View) this.first, (DeviceFragment) this.second, view);
                return;
        }
    }
}
