/*
 * Back presses on the home fragment open an exit dialog, and confirming it calls
 * moveTaskToBack(true), which sends the whole task to the background instead of finishing the
 * activity.
 */
package com.elvebex.universalremote.view.fragment

import androidx.activity.OnBackPressedCallback
import com.elvebex.universalremote.util.DialogManager

class ExitOnBackCallback(private val fragment: HomeSmartTVFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        DialogManager.showDialogExit(fragment.mContext) {
            exitApp(fragment)
        }
    }

    private fun exitApp(fragment: HomeSmartTVFragment) {
        fragment.activity?.moveTaskToBack(true)
    }
}
