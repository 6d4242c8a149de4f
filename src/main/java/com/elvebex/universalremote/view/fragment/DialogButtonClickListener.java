/*
 * Sends a click on a dialog button to one of four static handlers on different fragment classes,
 * picked by the selector fixed at construction. Each handler receives the same AlertDialog and the
 * clicked View, so one class serves the dialogs of several screens.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.AlertDialog;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {

    /**
     * Values 0, 1 and 2 pick fixed targets; any other value, negative ones included, falls through
     * to VideoFragment.onDisconnectClick.
     */
    public final int selector;
    public final AlertDialog dialog;

    public DialogButtonClickListener(AlertDialog alertDialog, int selector) {
        this.selector = selector;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        AlertDialog alertDialog = this.dialog;
        switch (selector) {
            case 0:
                HomeSmartTVFragment.dismissDialog(alertDialog, view);
                return;
            case 1:
                PhotoFragmentDetail.onDisconnectClick(alertDialog, view);
                return;
            case 2:
                SettingFragment.onDisconnectClick(alertDialog, view);
                return;
            default:
                VideoFragment.onDisconnectClick(alertDialog, view);
                return;
        }
    }
}
