/*
 * Passes each brand's search key code to handleButtonDevice, then hands the fragment's context and
 * speechResultLauncher to VoiceUtils.handleMicro to start voice input.
 */
package com.elvebex.universalremote.view.fragment

import com.elvebex.universalremote.util.KeyCodeAndroid
import com.elvebex.universalremote.util.KeycodeLG
import com.elvebex.universalremote.util.KeycodeSamsung
import com.elvebex.universalremote.util.KeycodeVizio
import com.elvebex.universalremote.util.VoiceUtils

private fun HomeSmartTVFragment.runVoiceSearch() {
    handleButtonDevice(
        KeycodeSamsung.SEARCH,
        KeycodeLG.SEARCH,
        KeycodeVizio.KEY_SEARCH,
        KeyCodeAndroid.SEARCH
    )
    VoiceUtils.handleMicro(mContext, speechResultLauncher)
}
