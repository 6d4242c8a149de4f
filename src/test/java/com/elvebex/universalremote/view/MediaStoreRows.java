/*
 * Acts as an in-memory content provider. insert prepends the ContentValues to a list kept under
 * the exact Uri, and query turns that list into a MatrixCursor with one column per projection
 * entry, so rows come out newest first. Selection, arguments, sort order, delete, update and type
 * are all ignored.
 */
package com.elvebex.universalremote.view;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** MediaStore for tests (authority "media"): the rows inserted under a uri, newest first. */
public class MediaStoreRows extends ContentProvider {
    /**
     * Keyed by Uri equality, so a query sees rows only if it uses the same uri as the insert.
     */
    private final Map<Uri, List<ContentValues>> rows = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // add(0, ...) puts the newest row first: inserting A and then B under one uri gives [B,
        // A].
        rows.computeIfAbsent(uri, u -> new ArrayList<>()).add(0, values);
        // Returns the uri it was given, not a uri for the new row.
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // An unknown uri gives an empty cursor that still has the projection's columns.
        for (ContentValues row : rows.getOrDefault(uri, new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            // A column the row lacks reads as null; the projection must not be null, since its
            // length sizes each row.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
