package app.dispatch;

import androidx.lifecycle.s;

/**
 * Implementers hand out the dispatcher that receives back presses.
 */
public interface OnBackPressedDispatcherOwner extends s {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
