/*
 * Lets a user pick any openable document, checks that its reported size is at most 1024 KB, copies
 * it into the app cache and posts it as a multipart upload with the orgID from InternalStorage and
 * the number, subject and name fields. A pick goes through openFile to onActivityResult, which
 * stores selectedImageUri and calls fileValidation; the upload button reaches the same check.
 * fileValidation queries the size on a background dispatcher, then switches to Main to call
 * uploadImage, whose Retrofit callback hides the progress bar and shows the server message. bindin
 * must be set in onViewCreated before any of these run, and UploadRequestBody reports progress
 * through onProgressUpdate.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui.upload_circular

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.example.adminyantra2.miverix.activity.DashboardActivity
import com.example.adminyantra2.mobiattendance.kotlinmvvm.network.ApiCall
import com.example.adminyantra2.miverix.kotlinmvvm.ui.SettingsFragment
import com.example.adminyantra2.miverix.model.InternalStorage
import com.miverix.R
import com.miverix.databinding.FragmentUploadCircularBinding

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.simplifiedcoding.imageuploader.UploadRequestBody
import net.simplifiedcoding.imageuploader.getFileName
import net.simplifiedcoding.imageuploader.snackbar

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadCircular : Fragment(R.layout.fragment_upload_circular), View.OnClickListener,
    UploadRequestBody.UploadCallback {

    /**
     * Set only in onActivityResult from the picker result, and null until a file is chosen;
     * fileValidation refuses to upload while it is null.
     */
    private var selectedImageUri: Uri? = null

    lateinit var bindin: FragmentUploadCircularBinding
    val optionArray = arrayOf("Circular", "Notice", "Newsletters","Other","View /delete")

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindin = FragmentUploadCircularBinding.bind(view)
        (activity as DashboardActivity).setActionBarTitle("Upload ${arguments?.getString("TYPE").toString()}")
        // The TYPE argument decides both the title above and, in setLable, which field is
        // prefilled and focused.
        setLable()


        setonButtonClick()

    }

    @SuppressLint("SetTextI18n")
    private fun setLable() {
        // When TYPE is "Other", the name field is cleared and made editable so the user types a
        // name; for any other TYPE, including a missing one, the type itself fills the name field
        // and focus goes to the number field.
        if (arguments?.getString("TYPE").toString().equals("Other")) {
            bindin.edtNameOpt.setText("")
            bindin.edtNameOpt.setHint("Enter Name")
            bindin.edtNameOpt.isFocusableInTouchMode = true
            bindin.edtNameOpt.isFocusable = true
            bindin.edtNameOpt.requestFocus()
            bindin.tvCircularNumber.setHint(" Number")
            bindin.edtDesc.setHint(" Subject")
        } else {
            bindin.edtNameOpt.setText(arguments?.getString("TYPE"))
            bindin.tvCircularNumber.setHint(" Number")
            bindin.edtDesc.setHint(" Subject")
            bindin.tvCircularNumber.isFocusableInTouchMode = true
            bindin.tvCircularNumber.isFocusable = true
            bindin.tvCircularNumber.requestFocus()
        }
    }


    private fun setonButtonClick() {
        bindin.btnChose.setOnClickListener(this)
        bindin.btnUpload.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnChose -> {
                // This is only the starting location passed to the document picker.
                val pickerInitialUri = MediaStore.Files.getContentUri("external")
                openFile(pickerInitialUri)

            }
            R.id.btnUpload -> {
                fileValidation()

            }


        }

    }

    private fun fileValidation() {
        if (selectedImageUri == null) {
            bindin.root.snackbar("please Select File")
            return
        } else {
           // GlobalScope.launch runs on Dispatchers.Default, so the content resolver query in
           // getSize stays off the main thread, while view updates and uploadImage are switched to
           // Dispatchers.Main.
           GlobalScope.launch {
               if (selectedImageUri != null) {
                   try {
                       // size in KB; uploads are limited to 1 MB
                       val fileSize = getSize(requireContext(), selectedImageUri)!!.toLong() / 1024;
                       // Integer division rounds down, so a file of 1,049,599 bytes gives 1024 and
                       // passes, while 1,049,600 bytes gives 1025 and is rejected.
                       if (fileSize > 1024) {
                           withContext(Dispatchers.Main) {
                               bindin.root.snackbar("please Select 1 mb size only")
                           }
                           return@launch
                       } else {
                           withContext(Dispatchers.Main) { uploadImage() }
                       }
                   } catch (e: Exception) {
                       withContext(Dispatchers.Main) {
                           bindin.progressBar.visibility = View.GONE
                           bindin.root.snackbar("File error")
                       }
                   }

               } else {
                   Toast.makeText(requireContext(), "Select File", Toast.LENGTH_SHORT).show()
               }
           }
        }
    }

    /**
     * Copies the picked content into a cache file because UploadRequestBody takes a File rather
     * than a Uri, then builds the multipart parts and enqueues the call; enqueue returns at once
     * and the callback runs later.
     */
    private suspend fun uploadImage() {
        bindin.progressBar.visibility = View.VISIBLE
        val parcelFileDescriptor =
            context?.contentResolver?.openFileDescriptor(selectedImageUri!!, "r", null) ?: return


        // The outer use closes the descriptor after the copy, and the inner use closes both
        // streams even if copyTo throws.
        val file = parcelFileDescriptor.use {
            val inputStream = FileInputStream(parcelFileDescriptor.fileDescriptor)
            // The provider's display name passes through cacheFileFor, so picking two files with
            // the same name overwrites the earlier cache copy.
            val file = cacheFileFor(requireContext(), requireContext().contentResolver.getFileName(selectedImageUri!!))
            val outputStream = FileOutputStream(file)
            inputStream.use { outputStream.use { inputStream.copyTo(outputStream) } }
            file
        }

        // Passing this as the UploadCallback routes upload progress to onProgressUpdate.
        val body = UploadRequestBody(file, "file", this)

        // The parts go in as file, orgID, number, subject and name, so their order must match the
        // parameter order of ApiCall().uploadImage.
        val res = ApiCall().uploadImage(
            MultipartBody.Part.createFormData("file", file.name, body),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), InternalStorage.getmInstance(context).orgID),
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                bindin.tvCircularNumber.text.toString()
            ),
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                bindin.edtDesc.text.toString()
            ),
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                bindin.edtNameOpt.text.toString()
            )

        )

        res.enqueue(
            object : Callback<UploadResponse> {
                // Reached on network errors or when the response cannot be converted into
                // UploadResponse.
                override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                    Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show()
                    bindin.progressBar.visibility = View.GONE
                }

                override fun onResponse(
                    call: Call<UploadResponse>,
                    response: Response<UploadResponse>
                ) {
                    // The dialog is shown only when the response has a body.
                    response.body()?.let {
                        bindin.progressBar.visibility = View.GONE
                        showMessage(it.message)
                    } ?: run {
                        bindin.progressBar.visibility = View.GONE
                        Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show()
                    }

                }
            }
        )

    }

    /**
     * File(displayName).name keeps only the last path segment, so "../../x.pdf" becomes "x.pdf"; a
     * name that still resolves outside the cache, such as "..", gives a canonical parent other
     * than base and throws.
     */
    private fun cacheFileFor(context: Context, displayName: String): File {
        val base = context.cacheDir.canonicalFile
        val file = File(base, File(displayName).name).canonicalFile
        if (file.parentFile != base) {
            throw IOException("Invalid file name")
        }
        return file
    }

    @SuppressLint("Range")
    fun getSize(context: Context, uri: Uri?): String? {
        var fileSize: String? = null
        val returnCursor = context.contentResolver
            .query(uri!!, null, null, null, null, null)
        try {
            if (returnCursor != null && returnCursor.moveToFirst()) {
                val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                if (!returnCursor.isNull(sizeIndex)) {
                    fileSize = returnCursor.getString(sizeIndex)
                }
            }
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            returnCursor?.close()
        }
        return fileSize
    }


    /**
     * Only results for REQUEST_CODE_PICK_IMAGE are handled, and a cancelled pick keeps the earlier
     * selection; a file within the limit goes straight to fileValidation, so choosing a file
     * starts the upload without pressing the button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            // A result with no data sets this to null, and getSize then throws at uri!!, which the
            // catch below turns into "File error".
            selectedImageUri = data?.data
            try {
                val fileSize = getSize(requireContext(), selectedImageUri)!!.toLong() / 1024;
                if (fileSize > 1024) {
                    bindin.root.snackbar("please Select 1 mb size only")
                } else {
                    fileValidation()
                }

            } catch (e: Exception) {
                Toast.makeText(context, "File error", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Gives the new fragment an empty argument bundle, replaces the content of R.id.frame and adds
     * the change to the back stack so Back returns here.
     */
    private fun replaceFragment(fragment: Fragment) {
        val bundle = Bundle()
        fragment.arguments = bundle
        val ft: FragmentTransaction? = activity?.supportFragmentManager?.beginTransaction()
        ft?.replace(R.id.frame, fragment)?.addToBackStack("fragment")
        ft?.commit()
    }

    private fun openImageChooser() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    fun openFile(pickerInitialUri: Uri) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri)
        }
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    override fun onProgressUpdate(percentage: Int) {
        // The percentage comes straight from UploadRequestBody and is written to the bar without
        // scaling.
        bindin.progressBar.progress = percentage
    }

    /**
     * The dialog cannot be cancelled, so the only way out is Ok, which moves to SettingsFragment.
     */
    fun showMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle("")
            .setIcon(R.drawable.ic_warning)
            .setCancelable(false)

            .setMessage(message)
            .setPositiveButton("Ok") { dialog, i ->
                replaceFragment(SettingsFragment())
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        /**
         * openFile and openImageChooser both use this code, and onActivityResult matches on it.
         */
        const val REQUEST_CODE_PICK_IMAGE = 101
    }

}
