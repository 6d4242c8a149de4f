/*
 * Forwards a click either to the Android TV app list handler or to a Sony dialog handler, chosen
 * by actionId. The two stored objects change meaning with the branch, so their casts only succeed
 * when the creator supplied the matching pair.
 */
package com.elvebex.universalremote.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.elvebex.universalremote.deviceService.Sony;
import com.elvebex.universalremote.model.AppInfoAndroidTv;

// Shared click listener; actionId selects which handler receives the click.
public final class AndroidTvClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;

    public AndroidTvClickListener(Object first, int actionId, Object second) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                AppAndroidTvAdapter.onAppClick((AppAndroidTvAdapter) this.first, (AppInfoAndroidTv) this.second, view);
                return;
            // The default branch reads first as the Dialog and second as the EditText.
            default:
                Sony.addUniversalItem((Dialog) this.first, (EditText) this.second, view);
                return;
        }
    }
}
