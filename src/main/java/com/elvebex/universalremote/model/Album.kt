/*
 * Holds an album's numeric id and display name as an immutable value.
 */
package com.elvebex.universalremote.model

data class Album(
    val id: Long,
    val name: String
)
