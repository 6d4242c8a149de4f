/*
 * Implements nd.l_2 as a dispatcher over three handlers. The index chosen at construction decides
 * which static method receives the target and the input. The input is cast to the type that
 * handler expects, whether AppUpdateInfo, AppInfoSamsung or AudioFile, and the handler's return
 * value becomes e's result.
 */
package com.elvebex.universalremote.util;

import com.elvebex.universalremote.model.AppInfoSamsung;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.elvebex.universalremote.model.AudioFile;
import com.elvebex.universalremote.view.fragment.AppsDeviceFragment;
import com.elvebex.universalremote.view.fragment.PlayAudioFragment;

public final class SwitchFunction implements nd.l_2 {
    public final int index;
    public final Object target;

    public SwitchFunction(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    // Dispatches the call to the handler selected by index.
    @Override
    public final Object e(Object input) {
        int i = this.index;
        Object obj = this.target;
        switch (i) {
            case 0:
                return InApp.handleUpdateInfoOnResume((InApp) obj, (AppUpdateInfo) input);
            case 1:
                return AppsDeviceFragment.onAppSelected((AppsDeviceFragment) obj, (AppInfoSamsung) input);
            // Any index other than 0 or 1 treats the target as a PlayAudioFragment and the input
            // as an AudioFile.
            default:
                return PlayAudioFragment.onAudioFileSelected((PlayAudioFragment) obj, (AudioFile) input);
        }
    }
}
