package com.elvebex.universalremote.appPurchases;

import android.view.View;

import com.elvebex.universalremote.view.PlayImageActivity;
import com.elvebex.universalremote.view.fragment.BottomHDMIFragment;

/**
 * Click listener that forwards the click to a screen's static handler,
 * chosen by {@code kind}; {@code target} is the screen passed to that handler.
 */
public final class ClickRouter implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Kind selects both the handler and the cast of target. Any kind other than 0 or 1 goes to
        // BottomHDMIFragment, so target must match its kind or the cast throws.
        switch (kind) {
            case 0:
                PurchasesActivity.onSecondSubscriptionClick((PurchasesActivity) target, v);
                break;
            case 1:
                PlayImageActivity.onViewClick((PlayImageActivity) target, v);
                break;
            default:
                BottomHDMIFragment.onHdmi1Click((BottomHDMIFragment) target, v);
                break;
        }
    }
}
