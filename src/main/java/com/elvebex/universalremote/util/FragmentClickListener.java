/*
 * A single click listener that routes clicks for six different screens and dialogs. The
 * constructor's index picks which static handler receives the click, and the target object is cast
 * to that handler's type: index 0 needs an AlertDialog target, index 1 a KeyboardActivity and so
 * on. A wrong pairing only shows up as a ClassCastException when the view is clicked.
 */
package com.elvebex.universalremote.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elvebex.universalremote.view.KeyboardActivity;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;
import com.elvebex.universalremote.view.fragment.IntroductionTouchpadFragment;
import com.elvebex.universalremote.view.fragment.PlayAudioFragment;
import com.elvebex.universalremote.view.fragment.SettingFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public FragmentClickListener(int index, Object target) {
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
                DialogManager.onDialogItemClick((AlertDialog) obj, view);
                return;
            case 1:
                KeyboardActivity.onKeyboardClick((KeyboardActivity) obj, view);
                return;
            case 2:
                HomeFireTVFragment.onFireTvClick((HomeFireTVFragment) obj, view);
                return;
            case 3:
                IntroductionTouchpadFragment.onIntroductionClick((IntroductionTouchpadFragment) obj, view);
                return;
            case 4:
                PlayAudioFragment.onPlayAudioClick((PlayAudioFragment) obj, view);
                return;
            // Index 5 and any other unmatched value, negatives included, fall through to the
            // settings item handler.
            default:
                SettingFragment.onSettingItemClick((SettingFragment) obj, view);
                return;
        }
    }
}
