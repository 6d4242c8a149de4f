/*
 * Describes a Fire TV app with its id, name, small icon URI and installed flag.
 */
package com.elvebex.universalremote.model

data class AppInfoFireTv(
    val appId: String,
    val name: String,
    val iconArtSmallUri: String,
    val isInstalled: Boolean
)
