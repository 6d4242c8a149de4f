/*
 * Casts its untyped target to the class its type code requires and calls that class's static
 * handler with the clicked view. Code 0 reaches the keyboard finish handler, 1 the video player, 2
 * the audio player, and any other code the settings fragment.
 */
package com.elvebex.universalremote.view;

import android.view.View;

import com.elvebex.universalremote.view.fragment.PlayAudioFragment;
import com.elvebex.universalremote.view.fragment.SettingFragment;

public final class SettingsSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SettingsSwitchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                KeyboardActivity.onFinishClick((KeyboardActivity) target, (View) view);
                break;
            }
            case 1: {
                PlayVideoActivity.onControlClick((PlayVideoActivity) target, view);
                break;
            }
            case 2: {
                PlayAudioFragment.onActionClick((PlayAudioFragment) target, view);
                break;
            }
            default: {
                SettingFragment.onRowClick((SettingFragment) target, view);
            }
        }
    }
}
