/*
 * Describes a Vizio app by its ids, name, namespace number, message and icon location.
 */
package com.elvebex.universalremote.model

data class AppInfoVizio(
    val id: String,
    val name: String,
    val name_space: Int,
    val app_id: String,
    val message: String,
    val icon_location: String
)
