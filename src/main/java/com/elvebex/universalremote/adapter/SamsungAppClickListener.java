/*
 * Routes a click either to the Samsung app list handler or to a dialog button handler, chosen by
 * actionId. The two stored objects are cast to the branch's types only when the click happens.
 */
package com.elvebex.universalremote.adapter;

import android.view.View;

import com.elvebex.universalremote.model.AppInfoSamsung;
import com.elvebex.universalremote.util.DialogManager;

import kotlin.jvm.functions.Function0;

// Shared click listener; actionId selects which handler receives the click.
public final class SamsungAppClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;

    public SamsungAppClickListener(Object first, int actionId, Object second) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                AppSamsungAdapter.onAppClick((AppSamsungAdapter) this.first, (AppInfoSamsung) this.second, view);
                return;
            // Any value but 0 reads first as a Function0 and second as the androidx AlertDialog.
            default:
                DialogManager.onClickBlackFridayC((Function0) this.first, (androidx.appcompat.app.AlertDialog) this.second, view);
                return;
        }
    }
}
