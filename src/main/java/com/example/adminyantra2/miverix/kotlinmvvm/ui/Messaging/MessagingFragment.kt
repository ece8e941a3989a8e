/*
 * Lets the user write a message to the user named in the "user" argument and either post it as
 * form fields or upload a picked file with it. onViewCreated binds the layout and registers one
 * click handler for all four buttons. The attach and camera buttons start activities, and
 * onActivityResult stores the returned URI in selectedImageUri. Submit checks the text, then calls
 * sendMessage if no URI is held, or launches uploadImage in lifecycleScope if one is. Both paths
 * show a LoadingView, and on success they swap this screen for DashboardFragment through
 * replaceFragment.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui.Messaging

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.welrivan.webi.classes.Webi
import com.welrivan.webi.classes.WebiConfig
import com.welrivan.webi.enums.Methods
import com.example.adminyantra2.miverix.fragment.DashboardFragment
import com.example.adminyantra2.mobiattendance.kotlinmvvm.network.ApiCall
import com.example.adminyantra2.miverix.kotlinmvvm.ui.upload_circular.UploadResponse
import com.example.adminyantra2.miverix.model.Constant
import com.example.adminyantra2.miverix.model.InternalStorage
import com.miverix.R
import com.miverix.databinding.FragmentMessagingBinding
import com.rw.loadingdialog.LoadingView

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.simplifiedcoding.imageuploader.UploadRequestBody
import net.simplifiedcoding.imageuploader.getFileName

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements both interfaces so the fragment itself can be handed out as the buttons' click
 * handler and as the upload body's progress callback.
 */
class MessagingFragment : Fragment(R.layout.fragment_messaging),View.OnClickListener,
        UploadRequestBody.UploadCallback {
    /**
     * Assigned in onViewCreated; every handler below reads it, so touching it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding:FragmentMessagingBinding
    /**
     * Set by a successful activity result that carries a URI; decides whether Submit sends plain
     * text or uploads a file.
     */
    private var selectedImageUri: Uri? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        binding = FragmentMessagingBinding.bind(view)
        // Must follow the bind, since the listeners are attached to views reached through binding.
        setButtonClick()
    }
    private fun setButtonClick() {
        binding.btnAttachPhoto.setOnClickListener(this)
        binding.btnTakePhoto.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
    }
    /**
     * Branches on the clicked view's id, covering exactly the four ids registered in
     * setButtonClick.
     */
    override fun onClick(v: View?) {
        val i = v!!.id
        if (i == R.id.btnAttachPhoto) {
            // The MediaStore external files collection is only a starting location for the picker,
            // passed through EXTRA_INITIAL_URI.
            val fileToUpload = MediaStore.Files.getContentUri("external")
            openFile(fileToUpload)
        } else if (i == R.id.btnTakePhoto) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The camera intent starts only when some activity can handle it; a null context also
            // skips it.
            if (context?.let { takePictureIntent.resolveActivity(it.packageManager) } != null) {
                startActivityForResult(takePictureIntent, REQ_CODE_TAKE_PHOTO)
            }
        } else if (i == R.id.btnCancel) {
            activity?.getSupportFragmentManager()?.popBackStack()
        } else if (i == R.id.btnSubmit) {
            val message: String=binding.edtMessage.text.toString()
            // If the argument is absent, String?.toString() yields the text "null", and that text
            // becomes the receiver ID.
            val userID=arguments?.getString("user").toString()
            // Only zero length is rejected; text of spaces alone passes this check.
            if(message.length==0){
                showMessage("Enter Message")
            }
            else{
                // Senior observers send as themselves, everyone else on behalf of the organisation
                if (selectedImageUri==null){
                    val senderID: String?
                    senderID = if(InternalStorage.getmInstance(context).getROLE().equals("senior_observer"))
                        InternalStorage.getmInstance(context).userId
                    else
                        InternalStorage.getmInstance(context).orgID
                    sendMessage(userID,message,senderID!!)
                }
                else{
                    // The upload suspends while copying the file, so it runs in a coroutine tied
                    // to the fragment's lifecycle.
                    lifecycleScope.launch {
                        val ID:String?
                        ID = if(InternalStorage.getmInstance(context).getROLE().equals("senior_observer"))
                            InternalStorage.getmInstance(context).userId
                        else
                            InternalStorage.getmInstance(context).orgID
                        uploadImage(ID!!)
                    }
                }
            }
        }
    }
    private fun sendMessage(user_id:String,Message:String,senderID:String) {
        val timeZone = TimeZone.getDefault()
        // A zone ID such as "Asia/Kolkata" is sent so the server can read the send time in the
        // device's zone.
        val timezone = timeZone.id
        // Shown before the request; it is hidden in onResponse and in setOnFailed.
        val loadingView: LoadingView = LoadingView.Builder(activity)
            .setProgressColorResource(R.color.colorPrimaryDark)
            .setBackgroundColorRes(android.R.color.transparent)
            .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
            .setCustomMargins(0, 100, 100, 0)
            .attachTo(activity)
        loadingView.show()
        // Sets the default URL in WebiConfig before each send, so every later Webi call also goes
        // to this endpoint.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_paging.php")
        Webi.with(context)
            .onResponse { response, where ->
                try {
                    loadingView.hide()
                    val myObj = JSONObject(response)
                    // The status is compared ignoring case, so "SUCCESS" also counts; only success
                    // leaves this screen, otherwise the typed text stays for another try.
                    if (myObj.getString("status").equals("success", ignoreCase = true)) {
                        Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT).apply {
                            setGravity(Gravity.CENTER,0,0)
                        }.show()
                        replaceFragment(DashboardFragment())
                    } else {
                        Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT).apply {
                            setGravity(Gravity.CENTER,0,0)
                        }.show()
                    }
                } catch (e: Exception) {
                    // A response that is not JSON or lacks "status"/"message" is reported after
                    // the loader is hidden.
                    e.fillInStackTrace()
                    context?.let {
                        Toast.makeText(it, "Unable to send message", Toast.LENGTH_SHORT).apply {
                            setGravity(Gravity.CENTER,0,0)
                        }.show()
                    }
                }
            }
            .setMethod(Methods.POST)
            .addPost("orgID", InternalStorage.getmInstance(activity).orgID)
            .addPost("senderID",senderID )
            .addPost("receiverID", user_id)
            .addPost("msg", Message)
            .addPost("timezone",timezone)
            .addPost("role", InternalStorage.getmInstance(context).getROLE())
            .addPost("receiverRole","staff")
            .addPost("senttoAll", arguments?.getString("selectAll"))
            .addPost("senderName",InternalStorage.getmInstance(context).fullName)
            .addPost("designation", InternalStorage.getmInstance(context).getROLE())
            .setRetryTimes(5)
            .setReadTimeOut(15000)
            .setOnFailed { code ->
                loadingView.hide()
                Toast.makeText(context, "ERROR CODE: $code", Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER,0,0)
                }.show()
            }
            .connect()
    }
    private fun replaceFragment(fragment: Fragment) {
        // Every target gets the fixed "TYPE"/"SW" values; because of the safe calls nothing
        // happens when the fragment has no activity.
        val bundle = Bundle();
        bundle.putString("TYPE", "type");
        bundle.putString("SW", "sw");
        fragment.setArguments(bundle);
        val ft = activity?.getSupportFragmentManager()?.beginTransaction()
        // Added to the back stack under "fragment", so Back returns to this screen.
        ft?.replace(R.id.frame, fragment)?.addToBackStack("fragment")
        ft?.commit()
    }
    /**
     * Copies the chosen content into the app cache, then sends it with the message fields as one
     * multipart request through Retrofit's asynchronous enqueue.
     */
    private suspend fun uploadImage(orgID:String) {
        val loadingView: LoadingView = LoadingView.Builder(activity)
            .setProgressColorResource(R.color.colorPrimaryDark)
            .setBackgroundColorRes(android.R.color.transparent)
            .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
            .setCustomMargins(0, 100, 100, 0)
            .attachTo(activity)
        loadingView.show()
        context?.contentResolver?.let { contentResolver ->
            contentResolver.openFileDescriptor(selectedImageUri!!, "r", null)?.use {
                val inputStream= FileInputStream(it.fileDescriptor)
                // The cache file is named after the document's display name; File(...).name keeps
                // only the last path segment, and a later pick with the same name overwrites it.
                val file = File(requireContext().cacheDir, File(requireContext().contentResolver.getFileName(selectedImageUri!!)).name)
                val outputStream = FileOutputStream(file)
                // The byte copy runs on the IO dispatcher, and use closes both streams even if
                // copying throws.
                withContext(Dispatchers.IO) {
                    inputStream.use { input -> outputStream.use { output -> input.copyTo(output) } }
                }
                val user_id=arguments?.getString("user")
                val All_user=arguments?.getString("selectAll")
                // Passing this makes the body report upload percentages to onProgressUpdate.
                val body = UploadRequestBody(file, "file", this)
                val title=binding.edtMessage.text.toString()
                // The parts are positional: file, sender ID, receiver, message text, time zone,
                // receiver role "staff", sender role "admin", full name, stored role and the
                // select-all flag.
                val value=ApiCall.invoke().uploadMessageImage(
                    MultipartBody.Part.createFormData("file", file.name, body),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), orgID),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), user_id.toString()),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), title),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), Constant.getTimeZone().toString()),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "staff"),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "admin"),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), InternalStorage.getmInstance(context).fullName),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), InternalStorage.getmInstance(context).getROLE()),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), All_user.toString()))
                // enqueue returns at once; Retrofit on Android calls onResponse or onFailure on
                // the main thread, where the dialogs are built.
                value.enqueue(object : Callback<UploadResponse> {
                    override fun onResponse(call: Call<UploadResponse>, response: Response<UploadResponse>) {
                        // A parsed body hides the loader and shows the server message; OK
                        // then opens the dashboard. Otherwise the loader is hidden and an error shown.
                        response.body()?.let {
                            loadingView.hide()
                            AlertDialog.Builder(requireContext()).setTitle("")
                                .setIcon(R.drawable.ic_warning).setCancelable(false)
                                .setMessage(it.message)
                                .setPositiveButton("Ok") { dialogInterface: DialogInterface, i: Int ->
                                    replaceFragment(DashboardFragment())
                                    dialogInterface.dismiss()
                                }.show()
                        } ?: run {
                            loadingView.hide()
                            showMessage("Unable to send message")
                        }
                    }
                    override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                        // Shows the Throwable's toString, i.e. its class name and message.
                        showMessage("$t")
                        loadingView.hide()
                    }

                })
            }
        }
    }
    fun openFile(pickerInitialUri: Uri) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri)
        }
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }
    private fun showMessage(message:String){
        // A non-cancelable dialog, so it closes only through its Ok button.
        AlertDialog.Builder(requireContext())
            .setTitle("")
            .setIcon(R.drawable.ic_warning)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(
                "Ok"
            ) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }.show()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked; the request code is not read, so picker and camera
        // replies are handled alike.
        when(resultCode){
            Activity.RESULT_OK->{
                // A result without a content URI, such as a camera's thumbnail-only reply,
                // attaches nothing.
                data?.data?.let {
                    selectedImageUri = it
                    // Shows the attached label and hides the attach button once a URI is held.
                    binding.tvAtached.visibility=View.VISIBLE
                    binding.btnAttachPhoto.visibility=View.GONE
                }
            }
        }
    }
    /**
     * Receives the upload percentages from UploadRequestBody; nothing is shown for them.
     */
    override fun onProgressUpdate(percentage: Int) {
    }
    companion object{
        /**
         * Both request codes have the value 101.
         */
        const val REQ_CODE_TAKE_PHOTO = 101
        const val REQUEST_CODE_PICK_IMAGE = 101
    }
}
