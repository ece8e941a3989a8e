/*
 * Carries a tapped row's ids and date range to its listener.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh

interface OnUserClick {
    fun onuserClick(id: String, userID: String?, startdate: String, enddate: String)
}
