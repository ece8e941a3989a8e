// Stand-in for the image-uploader helper extensions, which no package registry serves: the file
// name behind a content URI, and a long Snackbar on a view.
package net.simplifiedcoding.imageuploader

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Display name of the document at [uri], as the provider reports it; without one, the last segment
 * of the URI's path. The result never contains a '/'.
 */
fun ContentResolver.getFileName(uri: Uri): String {
    var name: String? = null
    query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (index >= 0 && cursor.moveToFirst()) {
            name = cursor.getString(index)
        }
    }
    if (name.isNullOrEmpty()) {
        name = uri.lastPathSegment
    }
    return (name ?: "").substringAfterLast('/')
}

/** Shows [message] in a Snackbar with a long duration. */
fun View.snackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}
