/*
 * Every public call queries MediaStore anew; nothing is cached, so each call reflects files added
 * since. query is the one place that opens a cursor, and it sorts every result newest first.
 * filesByFolder groups photos or videos by parent directory, keeping the order in which folders
 * are first seen. songs() builds album and song pairs that getAllAlbums and getAudioFiles each
 * scan in full. When Singleton holds no context, every list comes back empty.
 */
package com.elvebex.universalremote.util

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.elvebex.universalremote.model.Album
import com.elvebex.universalremote.model.AudioFile
import com.elvebex.universalremote.model.ImageFolder
import com.elvebex.universalremote.model.VideoFolder
import java.io.File

/**
 * The phone's photos, videos and songs, read from MediaStore (newest first) through the context
 * Singleton holds: photos and videos grouped by the folder they lie in, songs by album.
 */
object MediaManager {
    fun getAllPhotoFolders(): List<ImageFolder> =
        filesByFolder(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).map { (folder, files) ->
            ImageFolder(folder.name, files, files.size, folder.path)
        }

    fun getAllVideoFolders(): List<VideoFolder> =
        filesByFolder(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).map { (folder, files) ->
            VideoFolder(folder.name, files, files.size, folder.path)
        }

    /** The albums that hold songs, in the order of their newest song. */
    fun getAllAlbums(): List<Album> = songs().map { it.first }.distinct()

    fun getAudioFiles(album: Album): List<AudioFile> = songs().filter { it.first == album }.map { it.second }

    private fun filesByFolder(uri: Uri): Map<File, List<File>> {
        // Insertion order is kept, and rows arrive newest first. So the first folder is the one
        // holding the newest file, and each folder's list starts with its newest files, which are
        // the three thumbnails the adapters show.
        val folders = LinkedHashMap<File, MutableList<File>>()
        query(uri, arrayOf(MediaStore.MediaColumns.DATA)) { cursor ->
            val file = File(cursor.text(MediaStore.MediaColumns.DATA))
            // A path with no parent directory is grouped under the root folder instead of being
            // dropped.
            folders.getOrPut(file.parentFile ?: File("/")) { ArrayList() }.add(file)
        }
        return folders
    }

    private fun songs(): List<Pair<Album, AudioFile>> {
        val songs = ArrayList<Pair<Album, AudioFile>>()
        val columns = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST
        )
        query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns) { cursor ->
            val albumId = cursor.number(MediaStore.Audio.Media.ALBUM_ID)
            // AudioFile is filled from the id, title, duration, file path, an album art URI and
            // the artist, in that order.
            val song = AudioFile(
                cursor.number(MediaStore.Audio.Media._ID), cursor.text(MediaStore.Audio.Media.TITLE),
                cursor.number(MediaStore.Audio.Media.DURATION), cursor.text(MediaStore.Audio.Media.DATA),
                "content://media/external/audio/albumart/$albumId", cursor.text(MediaStore.Audio.Media.ARTIST)
            )
            songs.add(Album(albumId, cursor.text(MediaStore.Audio.Media.ALBUM)) to song)
        }
        return songs
    }

    private fun query(uri: Uri, columns: Array<String>, row: (Cursor) -> Unit) {
        // contextApp is a weak reference; once it is cleared, query returns without calling row,
        // so the caller gets an empty list.
        val context = Singleton.getInstance().contextApp?.get() ?: return
        // A null cursor is skipped, and use closes the cursor even when row throws.
        context.contentResolver.query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) row(cursor)
        }
    }

    /**
     * A null column value becomes "". getColumnIndexOrThrow throws IllegalArgumentException if the
     * column is not in the projection, so every column read must be listed in the query.
     */
    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""

    private fun Cursor.number(column: String): Long = getLong(getColumnIndexOrThrow(column))
}
