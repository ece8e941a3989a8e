package com.example.adminyantra2.mobiattendance.kotlinmvvm.model

/**
 * Reply of the field report; its rows have the trip keys of DataTKM.
 */
data class JobReports(
    val status: String,
    val message: String,
    val data: List<DataTKM>
)
