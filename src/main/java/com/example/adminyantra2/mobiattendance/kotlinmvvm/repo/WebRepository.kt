/*
 * Wraps the Retrofit calls built by ApiCall for attendance data. Each method enqueues one
 * asynchronous request and at once returns a LiveData field of this repository, which the callback
 * fills in later with the response. Callers observe that LiveData; until the reply arrives it
 * keeps its earlier value, and a fresh repository has none. Failures are dropped, so an observer
 * sees nothing on a network error. The leave and work-from-home lookups share pendingList, and
 * both decision calls share commanResponse, so on one instance the later reply replaces the
 * earlier one.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.CommanResponse
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataPending
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.JobReports
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.Pending
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.Staff
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.TotalKMX
import com.example.adminyantra2.mobiattendance.kotlinmvvm.network.ApiCall
import com.example.adminyantra2.miverix.model.Constant

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebRepository {

    /**
     * These holders belong to the instance, so their values carry over between calls on the same
     * repository.
     */
    val jobReportResponse = MutableLiveData<JobReports>()
    val totalKMResponse = MutableLiveData<TotalKMX>()
    val employeeresponse = MutableLiveData<Staff>()
    val pendingLeaveresponse = MutableLiveData<Pending>()
    val commanResponse = MutableLiveData<CommanResponse>()

    val pendingList = MutableLiveData<List<DataPending>>()


    /**
     * Calls getTKM for one user between the two dates and returns totalKMResponse, not
     * jobReportResponse.
     */
    fun getjobReports(usetId: String, startDate: String, endDate: String): LiveData<TotalKMX> {
        val call = ApiCall().getTKM(usetId, startDate, endDate)
        call.enqueue(object : Callback<TotalKMX> {
            override fun onResponse(call: Call<TotalKMX>, response: Response<TotalKMX>) {
                // There is no isSuccessful check here, so an error status, for which Retrofit
                // gives a null body, posts null to observers.
                totalKMResponse.value = response.body()
            }

            override fun onFailure(call: Call<TotalKMX>, t: Throwable) {

            }

        })
        return totalKMResponse
    }

    fun getEmployee(orgID: String): LiveData<Staff> {
        val call = ApiCall().getemployee(orgID)
        call.enqueue(object : Callback<Staff> {
            override fun onFailure(call: Call<Staff>, t: Throwable) {

            }

            override fun onResponse(call: Call<Staff>, response: Response<Staff>) {
                // Only 2xx replies update the LiveData; any other reply leaves the last value in
                // place.
                if (response.isSuccessful) {
                    employeeresponse.value = response.body()
                }
            }

        })
        return employeeresponse

    }

    fun getPendingLeave(orgID: String): LiveData<List<DataPending>> {
        val call = ApiCall().getPendingLeave(orgID)
        call.enqueue(object : Callback<Pending> {
            override fun onFailure(call: Call<Pending>, t: Throwable) {

            }

            override fun onResponse(call: Call<Pending>, response: Response<Pending>) {

                if (response.isSuccessful) {

                    // A null body makes the safe call yield null, and String?.equals then returns
                    // false. So a missing body, or a status such as "Success" whose case differs,
                    // publishes an empty list instead of leaving observers waiting.
                    if (response.body()?.status.equals("success")) {
                        pendingList.value = response.body()!!.data

                    } else {
                        pendingList.value = emptyList()
                    }
                }

            }

        })

        return pendingList

    }

    fun getPendingWFH(orgID: String): LiveData<List<DataPending>> {
        val call = ApiCall().getWorkPendingFromHome(orgID)
        call.enqueue(object : Callback<Pending> {
            override fun onFailure(call: Call<Pending>, t: Throwable) {

            }

            override fun onResponse(call: Call<Pending>, response: Response<Pending>) {

                if (response.isSuccessful) {
                    // A reply with no data list is published as an empty list, so the screen can
                    // show its no-records message.
                    if (response.body()?.data != null) {
                        pendingList.value = response.body()?.data
                    } else {
                        pendingList.value = emptyList()
                    }
                }

            }

        })

        return pendingList

    }

    fun sendLeaveResponse(usetId: String, leaveID: String, status: String): LiveData<CommanResponse> {
        // Sends the device time zone from Constant together with the decision status for the given
        // leave ID.
        val call = ApiCall().sendLeaveResponse(usetId, leaveID, Constant.getTimeZone(), status)
        call.enqueue(object : Callback<CommanResponse> {
            override fun onFailure(call: Call<CommanResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<CommanResponse>, response: Response<CommanResponse>) {
                if (response.isSuccessful){
                    commanResponse.value = response.body()
                }
            }

        })
        return commanResponse
    }

    fun sendWFHResponse(usetId: String, leaveID: String, status: String): LiveData<CommanResponse> {
        // Works like sendLeaveResponse but calls the work-from-home endpoint; both write to the
        // shared commanResponse.
        val call = ApiCall().sendWFHResponse(usetId, leaveID, Constant.getTimeZone(), status)
        call.enqueue(object : Callback<CommanResponse> {
            override fun onFailure(call: Call<CommanResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<CommanResponse>, response: Response<CommanResponse>) {
                if (response.isSuccessful){
                    commanResponse.value = response.body()
                }
            }

        })
        return commanResponse
    }

}
