package com.example.adminyantra2.mobiattendance.kotlinmvvm.model

/**
 * One field trip of the total-kilometre report; also the data-binding variable tkmObj of
 * row_totalkm. date is "yyyy-MM-dd" optionally followed by a space and a time. The times, place
 * names and Kilometers are only shown by the row layout and may be absent, so they are nullable.
 */
data class DataTKM(
    val date: String,
    val startlatitude: String,
    val startlongitude: String,
    val endlatitude: String,
    val endlongitude: String,
    val starttime: String?,
    val endtime: String?,
    val startlocationname: String?,
    val endlocationname: String?,
    val Kilometers: String?
)
