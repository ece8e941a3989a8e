/*
 * Lets an admin choose a header image and a footer image from the device and upload each one for
 * the staff ids passed in the "user" argument. A pick stores the content Uri in headerUri or
 * footerUri and previews it. upload() validates, then on the view's lifecycle scope sends the
 * picked images one after the other on the IO dispatcher. Each image is first copied into the
 * cache, then posted as multipart with the org id and the user list. UploadRequestBody reports
 * progress to this fragment for the bar, and the collected replies end in one dialog.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.upload_latter_head

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.example.adminyantra2.miverix.activity.DashboardActivity
import com.example.adminyantra2.miverix.model.InternalStorage
import com.example.adminyantra2.mobiattendance.kotlinmvvm.network.ApiCall
import com.miverix.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.simplifiedcoding.imageuploader.UploadRequestBody
import net.simplifiedcoding.imageuploader.getFileName
import net.simplifiedcoding.imageuploader.snackbar

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Letter head for the staff chosen in Paging (argument "user", comma-joined userIDs): the admin
 * picks a header image and/or a footer image, and Upload sends each one to its own endpoint.
 */
class UploadLatterHeadFragment : Fragment(R.layout.fragment_upload_latter_head), View.OnClickListener,
    UploadRequestBody.UploadCallback {

    /**
     * Set only by onActivityResult. A second pick replaces the first, and nothing resets these
     * after an upload, so pressing Upload again resends the same images.
     */
    private var headerUri: Uri? = null
    private var footerUri: Uri? = null
    private lateinit var imgHeader: ImageView
    private lateinit var imgFooter: ImageView
    /**
     * Both requests pass this fragment as their progress callback, so the bar shows whichever
     * upload reported last.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var btnUpload: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as DashboardActivity).setActionBarTitle("Create Letter Head")
        // The !! on each lookup makes a layout that lacks one of these ids fail here, not on a
        // later click.
        imgHeader = view.findViewById<ImageView>(R.id.imageView)!!
        imgFooter = view.findViewById<ImageView>(R.id.imgFooter)!!
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)!!
        btnUpload = view.findViewById<Button>(R.id.btnUpload)!!
        view.findViewById<View>(R.id.btnHeader)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.btnFooter)!!.setOnClickListener(this)
        btnUpload.setOnClickListener(this)
    }

    /**
     * Dispatches by view id; a click from any other view, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnHeader -> pickImage(REQUEST_CODE_HEADER)
            R.id.btnFooter -> pickImage(REQUEST_CODE_FOOTER)
            R.id.btnUpload -> upload()
        }
    }

    /**
     * requestCode tells onActivityResult which slot the chosen image fills. CATEGORY_OPENABLE asks
     * only for content that can be opened as a stream, which send relies on.
     */
    private fun pickImage(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or an empty result keeps the earlier choice for that slot.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        // Any other request code leaves both slots alone.
        if (requestCode == REQUEST_CODE_HEADER) {
            headerUri = uri
            imgHeader.setImageURI(uri)
        } else if (requestCode == REQUEST_CODE_FOOTER) {
            footerUri = uri
            imgFooter.setImageURI(uri)
        }
    }

    /**
     * Sends the header, then the footer, each only if one was picked, and shows the server's reply
     * to each.
     */
    private fun upload() {
        // A missing or empty "user" argument stops here, before any copying or network work.
        val users = arguments?.getString("user")
        if (users.isNullOrEmpty()) {
            requireView().snackbar("please Select Staff")
            return
        }
        // At least one image is required; with only one picked, only that endpoint is called.
        if (headerUri == null && footerUri == null) {
            requireView().snackbar("please Select Image")
            return
        }
        val context = requireContext()
        // Read once on the main thread and captured for both sends.
        val orgID = InternalStorage.getmInstance(context).orgID
        // Disabled until the coroutine below finishes, so a second tap cannot start overlapping
        // uploads.
        btnUpload.isEnabled = false
        progressBar.progress = 0
        progressBar.visibility = View.VISIBLE
        // Tied to the view's lifecycle, so destroying the view ends the job instead of touching
        // views that are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val replies = ArrayList<String>()
            // Sends run in order, header first. Each reply is labelled; for example, a successful
            // header and a failed footer give "Header: <message>\nFooter: fail".
            headerUri?.let { replies.add("Header: " + send(context, it, true, orgID, users)) }
            footerUri?.let { replies.add("Footer: " + send(context, it, false, orgID, users)) }
            progressBar.visibility = View.GONE
            btnUpload.isEnabled = true
            showMessage(replies.joinToString("\n"))
        }
    }

    /** Copies the picked image into the cache, uploads it and returns the reply's message. */
    private suspend fun send(context: Context, uri: Uri, header: Boolean, orgID: String, users: String): String =
        withContext(Dispatchers.IO) {
            // Every exception becomes the reply "fail" instead of escaping the coroutine. This
            // includes the IOException from cacheFileFor and network errors.
            try {
                val resolver = context.contentResolver
                val file = cacheFileFor(context, resolver.getFileName(uri))
                // A provider that yields no stream gives "File error" without any upload.
                val input = resolver.openInputStream(uri) ?: return@withContext "File error"
                // use closes both streams even if the copy fails part way.
                input.use { inp -> FileOutputStream(file).use { inp.copyTo(it) } }

                // The form field "file" carries the cached copy. UploadRequestBody reports its
                // progress back through this fragment's onProgressUpdate.
                val image = MultipartBody.Part.createFormData("file", file.name, UploadRequestBody(file, "image", this@UploadLatterHeadFragment))
                val org = orgID.toRequestBody("multipart/form-data".toMediaTypeOrNull())
                val user = users.toRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The header flag is the only difference between the two sends: it picks the
                // endpoint.
                val call = if (header) {
                    ApiCall().uploadHeader(image, org, user)
                } else {
                    ApiCall().uploadFooter(image, org, user)
                }
                // execute() blocks, which is why the whole function runs on Dispatchers.IO. A null
                // body reads as "fail".
                call.execute().body()?.message ?: "fail"
            } catch (e: Exception) {
                "fail"
            }
        }

    /**
     * Keeps the copy inside the cache directory: only the last path segment of the display name is
     * used.
     */
    private fun cacheFileFor(context: Context, displayName: String): File {
        // The canonical form resolves links and "..", so the parent check below compares real
        // paths.
        val base = context.cacheDir.canonicalFile
        // Taking .name drops any directory part; for example, "a/../x.png" becomes "x.png".
        val file = File(base, File(displayName).name).canonicalFile
        // Still needed, because a display name of ".." survives .name and would resolve to the
        // cache directory's parent.
        if (file.parentFile != base) {
            throw IOException("Invalid file name")
        }
        return file
    }

    /**
     * Set as received; upload() reset the bar to 0 before the sends began.
     */
    override fun onProgressUpdate(percentage: Int) {
        progressBar.progress = percentage
    }

    /**
     * Called once, after both sends, with all labelled replies joined by newlines.
     */
    private fun showMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle("")
            .setIcon(R.drawable.ic_warning)
            .setMessage(message)
            .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        /**
         * The two codes only need to differ from each other and from any other request this
         * fragment starts.
         */
        const val REQUEST_CODE_HEADER = 201
        const val REQUEST_CODE_FOOTER = 202
    }
}
