/*
 * Describes one Android TV app by name, launch link and icon location.
 */
package com.elvebex.universalremote.model

data class AppInfoAndroidTv(
    val name: String,
    val linkApp: String,
    val icon_location: String
)
