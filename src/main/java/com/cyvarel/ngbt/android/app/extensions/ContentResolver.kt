/*
 * Queries a content URI and hands its first row to a callback, used here to get a file's name.
 * getFileName passes a callback that copies the OpenableColumns.DISPLAY_NAME column out. If no
 * name is found, it falls back to the URI's last path segment.
 */
package com.cyvarel.ngbt.android.app.extensions

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

fun ContentResolver.getInfoData(
    fileUri: Uri?,
    projection: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    getInfoDataAction: (Cursor) -> Unit,
) {
    fileUri ?: return
    // use closes the cursor. A null cursor or an empty result skips the action.
    query(fileUri, projection, selection, selectionArgs, null)
        ?.use { cursor ->
            if (cursor.moveToFirst()) {
                getInfoDataAction(cursor)
            }
        }
}

fun ContentResolver.getFileName(fileUri: Uri): String {
    var name: String = String.EMPTY
    getInfoData(fileUri) { cursor ->
        val indexFileName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // A negative index means the provider gave no display-name column.
        if (indexFileName >= 0) {
            name = cursor.getString(indexFileName) ?: String.EMPTY
        }
    }
    // An empty name falls back to lastPathSegment, and then to String.EMPTY when the URI has no
    // path.
    return name.takeIf { it.isNotEmpty() } ?: fileUri.lastPathSegment ?: String.EMPTY
}
