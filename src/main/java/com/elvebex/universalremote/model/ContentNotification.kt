/*
 * Value pair of title and message strings, compared field by field.
 */
package com.elvebex.universalremote.model

data class ContentNotification(
    val title: String,
    val message: String
)
