/*
 * Groups a folder's video files with name, path and a separately stored quantity; all fields are
 * read-only.
 */
package com.elvebex.universalremote.model

import java.io.File

data class VideoFolder(
    val folderName: String,
    val videoList: List<File>,
    val quantity: Int,
    val folderPath: String
)
