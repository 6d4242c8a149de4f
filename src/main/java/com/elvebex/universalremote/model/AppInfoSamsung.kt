/*
 * Describes a Samsung TV app with its id, name, version, and running and visible flags.
 */
package com.elvebex.universalremote.model

data class AppInfoSamsung(
    val id: String,
    val name: String,
    val running: Boolean,
    val version: String,
    val visible: Boolean
)
