/*
 * One work-from-home row; startdate and enddate bound the picker and are read as dash-separated
 * year-month-day.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh

data class User(
    val id: String,
    val date: String,
    val startdate: String,
    val enddate: String,
    val fullName: String,
    val orgID: String,
    val userID: String
)
