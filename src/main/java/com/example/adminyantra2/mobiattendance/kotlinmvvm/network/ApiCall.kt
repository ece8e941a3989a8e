package com.example.adminyantra2.mobiattendance.kotlinmvvm.network

import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.CommanResponse
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.JobReports
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.Pending
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.Staff
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.TotalKMX
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh.CancelWFH
import com.example.adminyantra2.miverix.kotlinmvvm.ui.upload_circular.UploadResponse
import com.example.adminyantra2.miverix.model.Constant
import com.example.adminyantra2.miverix.model.OutdoorReports
import android.os.Handler
import android.os.Looper
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Paths have no leading slash, so Retrofit appends them to the path of Constant.baseURL. The login
 * path carries its own api_miverix/ segment, so it resolves one level deeper than the
 * others.
 */
interface ApiCall {

    @FormUrlEncoded
    @POST("api_miverix/api_login.php")
    fun userLogin(
        @Field("username") orgID: String,
        @Field("password") useID: String
    ): Call<OutdoorReports>

    @FormUrlEncoded
    @POST("api_get_employeelist1.php")
    fun getemployee(
        @Field("orgID") orgID: String
    ): Call<Staff>

    /**
     * The dates are sent exactly as given, so the caller must use the format the server parses.
     */
    @FormUrlEncoded
    @POST("api_field_report.php")
    fun getJobReport(
        @Field("userID") useID: String,
        @Field("startdate") startDate: String,
        @Field("enddate") endDate: String
    ): Call<JobReports>

    @FormUrlEncoded
    @POST("api_field_km.php")
    fun getTKM(
        @Field("userID") useID: String,
        @Field("startdate") startDate: String,
        @Field("enddate") endDate: String
    ): Call<TotalKMX>

    @FormUrlEncoded
    @POST("api_pending_leave.php")
    fun getPendingLeave(
        @Field("orgID") orgID: String
    ): Call<Pending>

    /**
     * The leave id goes out under "leaveid". The same value in sendWFHResponse goes out under
     * "wfhid".
     */
    @FormUrlEncoded
    @POST("api_leave_response.php")
    fun sendLeaveResponse(
        @Field("userID") useID: String,
        @Field("leaveid") wfhID: String,
        @Field("timezone") timeZome: String,
        @Field("status") status: String
    ): Call<CommanResponse>

    /**
     * This shares the Pending model with getPendingLeave, so both endpoints must return the same
     * JSON shape.
     */
    @FormUrlEncoded
    @POST("api_pending_workfromhomelist.php")
    fun getWorkPendingFromHome(
        @Field("orgID") orgID: String
    ): Call<Pending>

    @FormUrlEncoded
    @POST("api_workfromhome_response1.php")
    fun sendWFHResponse(
        @Field("userID") orgID: String,
        @Field("wfhid") wfhID: String,
        @Field("timezone") timeZome: String,
        @Field("status") status: String
    ): Call<CommanResponse>

    @FormUrlEncoded
    @POST("api_get_workfromhome_list.php")
    fun getCancelWFHUser(
        @Field("orgID") useID: String,
        @Field("switch") wfhID: String
    ): Call<CancelWFH>

    @FormUrlEncoded
    @POST("api_cancel_workfromhome.php")
    fun cancelWFHUser(
        @Field("id") id: String,
        @Field("useID") useID: String,
        @Field("orgID") orgID: String,
        @Field("fromDate") fromDate: String): Call<CommanResponse>

    @Multipart
    @POST("api_upload_cicular.php")
    fun uploadMessageImage(
        @Part image: MultipartBody.Part,
        @Part("senderID") senderID: RequestBody,
        @Part("receiverID") receiverID: RequestBody,
        @Part("msg") msg: RequestBody,
        @Part("timezone") timezone: RequestBody,
        @Part("receiverRole") receiverRole: RequestBody,
        @Part("role") role: RequestBody,
        @Part("senderName") senderName: RequestBody,
        @Part("designation") designation: RequestBody,
        @Part("senttoAll") senttoAll: RequestBody
    ): Call<UploadResponse>

    @Multipart
    @POST("api_insertcircular.php")
    fun uploadImage(
        @Part image: MultipartBody.Part,
        @Part("orgID") orgId: RequestBody,
        @Part("circular_no") circularNo: RequestBody,
        @Part("description") desc: RequestBody,
        @Part("name") name: RequestBody
    ): Call<UploadResponse>

    @Multipart
    @POST("api_insert_header.php")
    fun uploadHeader(
        @Part image: MultipartBody.Part,
        @Part("orgID") orgId: RequestBody,
        @Part("userID") circularNo: RequestBody
    ): Call<UploadResponse>

    @Multipart
    @POST("api_insert_footer.php")
    fun uploadFooter(
        @Part image: MultipartBody.Part,
        @Part("orgID") orgId: RequestBody,
        @Part("userID") circularNo: RequestBody
    ): Call<UploadResponse>

    companion object {
        // This lets callers write ApiCall(). Each call builds a new Retrofit instance with a Gson
        // converter for response bodies. Replies are delivered on the main thread, where the
        // callers set LiveData and views, also where Retrofit does not detect Android.
        operator fun invoke(): ApiCall {
            return Retrofit.Builder()
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Constant.baseURL)
                .build()
                .create(ApiCall::class.java)

        }
    }

}
