/*
 * Click listener that routes by the id passed at construction. Id 0 casts the fragment to
 * CastFragment and calls its onDisconnectClick. Any other id casts it to HomeFireTVFragment and
 * calls onDisconnectConfirm. Both receive the text view, the dialog and the tapped view. A
 * fragment of the wrong type for its id throws ClassCastException on click.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class TextViewDialogClickListener implements View.OnClickListener {
    public final int id;
    public final TextView textView;
    public final Fragment fragment;
    public final AlertDialog dialog;

    public TextViewDialogClickListener(TextView textView, Fragment fragment, AlertDialog dialog, int id) {
        this.id = id;
        this.textView = textView;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CastFragment.onDisconnectClick(this.textView, (CastFragment) this.fragment, this.dialog, view);
                break;
            default:
                HomeFireTVFragment.onDisconnectConfirm(this.textView, (HomeFireTVFragment) this.fragment, this.dialog, view);
                break;
        }
    }
}
