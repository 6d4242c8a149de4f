/*
 * Dispatches a click to one of six static handlers by the type code fixed at construction, casting
 * the untyped target to the class that code expects and passing the clicked view along. Codes 0 to
 * 4 cover the keyboard screen, image player, apps, remote introduction and audio player, and any
 * other code goes to the settings fragment. A wrong target class throws ClassCastException.
 */
package com.elvebex.universalremote.view;

import android.view.View;

import com.elvebex.universalremote.view.fragment.AppsDeviceFragment;
import com.elvebex.universalremote.view.fragment.IntroductionRemoteControlFragment;
import com.elvebex.universalremote.view.fragment.PlayAudioFragment;
import com.elvebex.universalremote.view.fragment.SettingFragment;

public final class ObjectSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ObjectSwitchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                KeyboardActivity.onInputClick((KeyboardActivity) target, view);
                break;
            }
            case 1: {
                PlayImageActivity.onControlClick((PlayImageActivity) target, view);
                break;
            }
            case 2: {
                AppsDeviceFragment.onNoConnectClick((AppsDeviceFragment) target, view);
                break;
            }
            case 3: {
                IntroductionRemoteControlFragment.onButtonClick((IntroductionRemoteControlFragment) target, view);
                break;
            }
            case 4: {
                PlayAudioFragment.onControlClick((PlayAudioFragment) target, view);
                break;
            }
            default: {
                SettingFragment.onItemClick((SettingFragment) target, view);
            }
        }
    }
}
