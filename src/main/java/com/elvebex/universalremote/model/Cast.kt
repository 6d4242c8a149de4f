/*
 * Pairs a name with an Int img value; equality compares both.
 */
package com.elvebex.universalremote.model

data class Cast(val name: String, val img: Int)
