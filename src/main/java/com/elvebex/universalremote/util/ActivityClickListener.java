/*
 * One View.OnClickListener class serves five screens. It stores an index and a target object, and
 * each click goes to the static handler picked by that index, with the target cast to that
 * handler's class and the clicked view passed along. The caller must pair index and target
 * correctly: a mismatched target fails with a ClassCastException only when the view is clicked.
 */
package com.elvebex.universalremote.util;

import android.view.View;

import com.elvebex.universalremote.view.PlayVideoActivity;
import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.PhotoFragment;
import com.elvebex.universalremote.view.fragment.SettingFragment;

public final class ActivityClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ActivityClickListener(int index, Object target) {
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
                InApp.onInAppViewClick((InApp) obj, view);
                return;
            case 1:
                PlayVideoActivity.onPlayVideoClick((PlayVideoActivity) obj, view);
                return;
            case 2:
                HomeFragment.onKeyboardClick((HomeFragment) obj, view);
                return;
            case 3:
                PhotoFragment.onPhotoClick((PhotoFragment) obj, view);
                return;
            // Any index other than 0 to 3, negatives included, lands here, so both 4 and 7 reach
            // the settings handler with the target cast to SettingFragment.
            default:
                SettingFragment.onSettingViewClick((SettingFragment) obj, view);
                return;
        }
    }
}
