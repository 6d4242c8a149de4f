package com.elvebex.universalremote.view.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler for dialog buttons across four fragments. The selector picks which fragment's
 * handler receives the dialog and view.
 */
public final class DialogButtonClickListener implements View.OnClickListener {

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
        // Selectors 0 to 2 are matched explicitly. Any other value, including negatives, runs the
        // video fragment handler.
        switch (selector) {
            case 0:
                HomeSmartTVFragment.bindActionsNew$lambda49(alertDialog, view);
                return;
            case 1:
                PhotoFragmentDetail.setUpListener$lambda23(alertDialog, view);
                return;
            case 2:
                SettingFragment.setUpListener$lambda15(alertDialog, view);
                return;
            default:
                VideoFragment.setUpListener$lambda19(alertDialog, view);
                return;
        }
    }
}
