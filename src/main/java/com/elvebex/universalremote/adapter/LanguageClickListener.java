/*
 * Routes a click to one of three handlers, chosen by actionId: a language row, an exit dialog's
 * negative button, or a keyboard screen disconnect. The two stored objects are cast per branch.
 */
package com.elvebex.universalremote.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.elvebex.universalremote.util.DialogManager;
import com.elvebex.universalremote.view.KeyboardActivity;

import kotlin.jvm.functions.Function0;

// Shared click listener; actionId selects which handler receives the click.
public final class LanguageClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;

    public LanguageClickListener(Object first, int actionId, Object second) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                LanguageAdapter.LanguageViewHolder.onLanguageClick((LanguageAdapter.LanguageViewHolder) this.first, (LanguageAdapter) this.second, view);
                return;
            // This branch expects the androidx AlertDialog, while the default branch expects
            // android.app.AlertDialog. Passing the other kind fails the cast.
            case 1:
                DialogManager.onExitDialogNegativeClick((Function0) this.first, (androidx.appcompat.app.AlertDialog) this.second, view);
                return;
            // Every value of 2 or more ends here, with first as the dialog and second as the
            // activity.
            default:
                KeyboardActivity.onDisconnectClick((AlertDialog) this.first, (KeyboardActivity) this.second, view);
                return;
        }
    }
}
