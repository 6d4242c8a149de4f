/*
 * Lets several screens share one OnClickListener type: the kind fixed at construction picks which
 * static handler receives the click. target is cast to that handler's owner type just before the
 * call. Kinds 0 to 3 each map to one handler, and every other value goes to the PhotoFragment
 * handler.
 */
package com.elvebex.universalremote.deviceService;

import android.app.Dialog;
import android.view.View;

import com.elvebex.universalremote.view.PlayVideoActivity;
import com.elvebex.universalremote.view.fragment.AudioListFragment;
import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.PhotoFragment;

// Routes a click to the handler selected by kind, passing the target it belongs to.
public final class MediaClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as OnCreateContextMenuListener so one field can hold a Dialog, an activity or a
     * fragment. Each case casts it, so a target that does not match its kind fails with
     * ClassCastException only when clicked.
     */
    public final View.OnCreateContextMenuListener target;

    public MediaClickDispatcher(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Sony.onPinCancelClick((Dialog) this.target, view);
                return;
            case 1:
                PlayVideoActivity.onViewClick((PlayVideoActivity) this.target, view);
                return;
            case 2:
                AudioListFragment.onViewClick((AudioListFragment) this.target, view);
                return;
            case 3:
                HomeFragment.onInfoClick((HomeFragment) this.target, view);
                return;
            // Catches every kind outside 0 to 3; for example kind 4, 9 or -1 all reach
            // dispatchCastClick.
            default:
                PhotoFragment.dispatchCastClick((PhotoFragment) this.target, view);
                return;
        }
    }
}
