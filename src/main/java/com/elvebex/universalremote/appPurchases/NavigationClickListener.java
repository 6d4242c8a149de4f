/*
 * Routes clicks for seven screens through one listener type, chosen by actionId. The owner is
 * stored as View.OnCreateContextMenuListener, a type that activities, fragments and dialogs all
 * implement, and is cast to the concrete screen inside onClick. Each actionId therefore has to be
 * created with an owner of the matching class, or the cast fails. Branches 0 and 1 expect
 * activities, branch 5 an AlertDialog, and the rest fragments.
 */
package com.elvebex.universalremote.appPurchases;

import android.app.AlertDialog;
import android.view.View;

import com.elvebex.universalremote.view.PrivatePolicyActivity;
import com.elvebex.universalremote.view.fragment.BottomHDMIFragment;
import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment;
import com.elvebex.universalremote.view.fragment.PhotoFragment;
import com.elvebex.universalremote.view.fragment.VideoFragment;

// Shared click listener; actionId selects which screen handles the click.
public final class NavigationClickListener implements View.OnClickListener {
    public final int actionId;
    public final View.OnCreateContextMenuListener owner;

    public NavigationClickListener(View.OnCreateContextMenuListener owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PurchasesActivity.onCloseClick((PurchasesActivity) this.owner, view);
                return;
            case 1:
                PrivatePolicyActivity.onBackButtonClicked((PrivatePolicyActivity) this.owner, view);
                return;
            case 2:
                BottomHDMIFragment.onHdmi4Click((BottomHDMIFragment) this.owner, view);
                return;
            case 3:
                HomeFragment.onPlayClick((HomeFragment) this.owner, view);
                return;
            case 4:
                HomeSmartTVFragment.pressDigitFour((HomeSmartTVFragment) this.owner, view);
                return;
            case 5:
                // This is the only branch whose owner is an android.app.AlertDialog rather than a
                // screen.
                PhotoFragment.dispatchCancelClick((AlertDialog) this.owner, view);
                return;
            // Any value of 6 or more reaches the video screen handler.
            default:
                VideoFragment.onActionButtonClick((VideoFragment) this.owner, view);
                return;
        }
    }
}
