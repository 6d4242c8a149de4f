/*
 * Asks UtilsHttp to open appId on the connected TV; the IP address may be null.
 */
package com.elvebex.universalremote.view.fragment

import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.UtilsHttp

private fun HomeSmartTVFragment.openAppOnSamsungTv(appId: String) {
    val urlHttp = UtilsHttp()
    urlHttp.openAppOnSamsungTV(appId, Singleton.getInstance().deviceConnected?.ipAddress)
}
