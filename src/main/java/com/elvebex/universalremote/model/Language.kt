/*
 * Describes one language choice; isSelected is the only mutable field, so selection changes in
 * place.
 */
package com.elvebex.universalremote.model

data class Language(
    val icLanguage: Int,
    val titleLanguage: String,
    val codeLanguage: String,
    var isSelected: Boolean
)
