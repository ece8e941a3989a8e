// Stand-in for the image-uploader helper (UploadRequestBody), which no package registry serves: an
// OkHttp request body that streams a file and reports upload progress on the main thread.
package net.simplifiedcoding.imageuploader

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream

/**
 * Request body holding the bytes of [file]. While OkHttp writes it, the share sent so far goes to
 * [callback] as a percentage, on the main thread.
 */
class UploadRequestBody(
    private val file: File,
    private val contentType: String,
    private val callback: UploadCallback
) : RequestBody() {

    /** Receives the upload progress, 0 to 100. */
    interface UploadCallback {
        fun onProgressUpdate(percentage: Int)
    }

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val length = file.length()
        val buffer = ByteArray(BUFFER_SIZE)
        val handler = Handler(Looper.getMainLooper())
        var uploaded = 0L
        var lastPercent = -1
        FileInputStream(file).use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                sink.write(buffer, 0, read)
                uploaded += read
                val percent = if (length > 0) (100 * uploaded / length).toInt() else 100
                if (percent != lastPercent) {
                    lastPercent = percent
                    handler.post { callback.onProgressUpdate(percent) }
                }
            }
        }
    }

    companion object {
        private const val BUFFER_SIZE = 8192
    }
}
