/*
 * Holds an untyped target and casts it to the class its type code expects before calling that
 * class's static handler with the clicked view. Codes 0 to 2 go to the image player, Fire TV home
 * and home power handlers, and any other code goes to the settings fragment.
 */
package com.elvebex.universalremote.view;

import android.view.View;

import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;
import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.SettingFragment;

public final class HomeSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public HomeSwitchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                PlayImageActivity.onActionClick((PlayImageActivity) target, view);
                break;
            }
            case 1:
                HomeFireTVFragment.onKeyboardClick((HomeFireTVFragment) target, view);
                break;
            case 2:
                HomeFragment.onPowerClick((HomeFragment) target, view);
                break;
            default: {
                SettingFragment.onButtonClick((SettingFragment) target, view);
            }
        }
    }
}
