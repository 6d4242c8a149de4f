/*
 * Routes clicks for several screens through one OnClickListener type, selected by a kind value
 * fixed at construction. Kinds 0 to 4 each name one static handler, and every other value goes to
 * SettingFragment. Before each call, target is cast to the type that the chosen handler expects.
 */
package com.elvebex.universalremote.deviceService;

import android.app.Dialog;
import android.view.View;

import com.elvebex.universalremote.view.KeyboardActivity;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;
import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.PlayAudioFragment;
import com.elvebex.universalremote.view.fragment.SettingFragment;

// Routes a click to the handler selected by kind, passing the target it belongs to.
public final class ViewClickDispatcher implements View.OnClickListener {
   public final int kind;
    /**
     * Any Dialog, activity or fragment fits this type; the real type must match what the chosen
     * case casts to, or the click throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener target;

    public ViewClickDispatcher(View.OnCreateContextMenuListener target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FireTv.onCancelPinClick((Dialog) this.target, view);
                return;
            case 1:
                KeyboardActivity.onHomeClick((KeyboardActivity) this.target, view);
                return;
            case 2:
                HomeFireTVFragment.onConnectClick((HomeFireTVFragment) this.target, view);
                return;
            case 3:
                HomeFragment.onBlackFridayCloseClick((HomeFragment) this.target, view);
                return;
            case 4:
                PlayAudioFragment.onViewClick((PlayAudioFragment) this.target, view);
                return;
            // Handles every kind except 0 to 4; for example kind 5 or -2 both go to
            // SettingFragment.onViewClick.
            default:
                SettingFragment.onViewClick((SettingFragment) this.target, view);
                return;
        }
    }
}
