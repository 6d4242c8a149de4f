/*
 * Click listener for dialog buttons, routed by the id given at construction. Id 0 goes to
 * PhotoFragmentDetail, 1 to SettingFragment, and any other value to VideoFragment. Each target's
 * static onDialogButtonClick receives the dialog and the clicked view.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int id;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PhotoFragmentDetail.onDialogButtonClick(this.dialog, view);
                break;
            case 1:
                SettingFragment.onDialogButtonClick(this.dialog, view);
                break;
            default:
                VideoFragment.onDialogButtonClick(this.dialog, view);
                break;
        }
    }
}
