/*
 * Routes one click to one of five static handlers in activities, fragments or a dialog, chosen by
 * the type code fixed at construction. The stored listener is cast back to the class that code
 * expects, so a mismatched pair throws ClassCastException when clicked.
 */
package com.elvebex.universalremote.view;

import android.app.AlertDialog;
import android.view.View;

import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.IntroductionFavoriteControlFragment;
import com.elvebex.universalremote.view.fragment.SettingFragment;

public final class ContextMenuSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final View.OnCreateContextMenuListener listener;

    public ContextMenuSwitchClickListener(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.listener;
        // Codes 0 to 3 pick a specific handler; any other value, negative ones included, falls
        // through to the settings handler.
        switch (this.type) {
            case 0: {
                KeyboardActivity.onBackClick((KeyboardActivity) onCreateContextMenuListener, view);
                break;
            }
            case 1: {
                // A dialog fits the listener field because Dialog itself implements
                // OnCreateContextMenuListener.
                PlayImageActivity.dismissAlertDialog((AlertDialog) onCreateContextMenuListener, view);
                break;
            }
            case 2: {
                HomeFragment.onDeviceNameClick((HomeFragment) onCreateContextMenuListener, view);
                break;
            }
            case 3: {
                IntroductionFavoriteControlFragment.onButtonClick((IntroductionFavoriteControlFragment) onCreateContextMenuListener, (View) view);
                break;
            }
            default: {
                SettingFragment.onOptionClick((SettingFragment) onCreateContextMenuListener, view);
            }
        }
    }
}
