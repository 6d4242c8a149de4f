/*
 * Groups a folder's image files with its name, path and a count; only imageList can be reassigned,
 * and quantity is stored, not derived from it.
 */
package com.elvebex.universalremote.model

import java.io.File
import java.io.Serializable

data class ImageFolder(
    val folderName: String,
    var imageList: List<File>,
    val quantity: Int,
    val folderPath: String
): Serializable
