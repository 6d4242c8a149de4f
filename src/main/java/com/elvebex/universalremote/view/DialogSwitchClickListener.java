/*
 * Passes a stored dialog and the clicked view to one of two static handlers: type 0 goes to the
 * keyboard screen's handler, and every other value goes to the apps fragment's cancel handler.
 */
package com.elvebex.universalremote.view;

import android.app.AlertDialog;
import android.view.View;

import com.elvebex.universalremote.view.fragment.AppsDeviceFragment;

public final class DialogSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    public DialogSwitchClickListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        switch (this.type) {
            case 0: {
                KeyboardActivity.onDismissDialogClick(alertDialog, view);
                break;
            }
            default: {
                AppsDeviceFragment.onCancelDialogClick(alertDialog, view);
            }
        }
    }
}
