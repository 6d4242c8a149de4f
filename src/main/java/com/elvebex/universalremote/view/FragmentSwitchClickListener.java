/*
 * Dispatches a click to one of six static handlers, picked by the type code given at construction,
 * and passes the stored target and the clicked view. The target is held as
 * OnCreateContextMenuListener, which activities, fragments and dialogs all implement, and is cast
 * back on click, so the code and the target class must match or the click throws
 * ClassCastException.
 */
package com.elvebex.universalremote.view;

import android.app.AlertDialog;
import android.view.View;

import com.elvebex.universalremote.view.fragment.CastFragment;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;
import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.PhotoFragmentDetail;

public final class FragmentSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final View.OnCreateContextMenuListener listener;

    public FragmentSwitchClickListener(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.listener;
        // Codes 0 to 4 are explicit, and code 4 expects a dialog rather than a screen; any
        // unlisted code reaches the photo detail handler.
        switch (this.type) {
            case 0: {
                PlayImageActivity.onPreviewClick((PlayImageActivity) onCreateContextMenuListener, view);
                break;
            }
            case 1: {
                CastFragment.onCastClick((CastFragment) onCreateContextMenuListener, view);
                break;
            }
            case 2: {
                HomeFireTVFragment.onTabClick((HomeFireTVFragment) onCreateContextMenuListener, view);
                break;
            }
            case 3: {
                HomeFragment.onVolumeUpClick((HomeFragment) onCreateContextMenuListener, view);
                break;
            }
            case 4: {
                HomeFragment.dismissAlertDialog((AlertDialog) onCreateContextMenuListener, (View) view);
                break;
            }
            default: {
                PhotoFragmentDetail.onPhotoClick((PhotoFragmentDetail) onCreateContextMenuListener, view);
            }
        }
    }
}
