/*
 * Server reply to the upload; UploadCircular shows its message in a dialog.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui.upload_circular

data class UploadResponse(

    val message: String,
    val status: String
)
