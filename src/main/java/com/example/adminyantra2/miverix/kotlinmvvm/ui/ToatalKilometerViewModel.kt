package com.example.adminyantra2.miverix.kotlinmvvm.ui

import android.view.View

import com.example.adminyantra2.mobiattendance.kotlinmvvm.repo.WebRepository
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.ResponceLitnerTKM

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The jobvm variable of toatal_kilometer_fragment. startdate and endDate are two-way bound to the
 * date fields (dd/MM/yyyy); the submit button checks the choice and asks the server for the
 * selected employee's trips, handing results and errors to listener.
 */
class ToatalKilometerViewModel {
    var startdate: String? = null
    var endDate: String? = null

    /** userID of the employee picked in the fragment; null until one is picked. */
    var userId: String? = null

    var listener: ResponceLitnerTKM? = null

    /** Loads the organisation's staff for the employee picker. */
    fun getEmployee(orgID: String) {
        listener?.onSucess(WebRepository().getEmployee(orgID))
    }

    fun onSubmitButtonClick(view: View) {
        val user = userId
        if (user.isNullOrEmpty()) {
            listener?.onFail("Please Select Employee")
            return
        }
        val start = toApiDate(startdate)
        val end = toApiDate(endDate)
        if (start == null || end == null) {
            listener?.onFail("Please Select Date")
            return
        }
        // yyyy-MM-dd strings compare in date order.
        if (start > end) {
            listener?.onFail("Start date must not be after end date")
            return
        }
        listener?.onstrted()
        listener?.onSucess1(WebRepository().getjobReports(user, start, end))
    }

    /** dd/MM/yyyy as shown in the fields to yyyy-MM-dd as the server expects; null if unreadable. */
    private fun toApiDate(shown: String?): String? {
        if (shown.isNullOrEmpty()) {
            return null
        }
        val parser = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        parser.isLenient = false
        return try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parser.parse(shown)!!)
        } catch (e: ParseException) {
            null
        }
    }
}
