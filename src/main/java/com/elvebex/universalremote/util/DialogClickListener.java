/*
 * Click listener that dispatches by index to three targets. The stored index picks a static
 * handler, and the stored target is cast to that handler's type before the clicked view is passed
 * along, so index 0 needs an AlertDialog and index 1 a HomeFragment.
 */
package com.elvebex.universalremote.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.SettingFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public DialogClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    // Dispatches the click to the handler selected by index.
    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.target;
        switch (i) {
            case 0:
                DialogManager.onDialogClick((AlertDialog) obj, view);
                return;
            case 1:
                HomeFragment.onTapToggleClick((HomeFragment) obj, view);
                return;
            // Every index other than 0 and 1 reaches the settings handler, so the target must then
            // be a SettingFragment.
            default:
                SettingFragment.onSettingOptionClick((SettingFragment) obj, view);
                return;
        }
    }
}
