package com.example.adminyantra2.mobiattendance.kotlinmvvm.model

/**
 * Reply of the total-kilometre report: the trips in data and their sum in TotalKilometers.
 */
data class TotalKMX(
    val status: String,
    val message: String,
    val TotalKilometers: String,
    val data: List<DataTKM>
)
