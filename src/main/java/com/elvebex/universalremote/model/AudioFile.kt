/*
 * Holds one audio track's id, name, duration and data string, with optional album art and artist;
 * Java-serializable.
 */
package com.elvebex.universalremote.model

import java.io.Serializable

data class AudioFile(val id: Long, val name: String, val duration: Long, val data: String, val albumArt: String?, val artist: String?) :
    Serializable
