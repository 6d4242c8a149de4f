/*
 * Click listener for AlertDialog buttons whose target depends on the id given at construction. Id
 * 0 calls CastFragment.onCancelClick and any other id calls HomeFireTVFragment.dismissDialog, each
 * with the dialog and the clicked view.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.AlertDialog;
import android.view.View;

public final class CastDialogClickListener implements View.OnClickListener {
    public final int id;
    public final AlertDialog dialog;

    public CastDialogClickListener(AlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CastFragment.onCancelClick(this.dialog, view);
                break;
            default:
                HomeFireTVFragment.dismissDialog(this.dialog, view);
                break;
        }
    }
}
