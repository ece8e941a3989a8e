package com.example.adminyantra2.mobiattendance.kotlinmvvm.model

/**
 * One pending leave or work-from-home request; also the data-binding variable pendingObj of
 * row_approve_disapprove. startdate and enddate are yyyy-MM-dd. The row layout may show
 * fullName, type, daycount and reason, which a reply can leave out, so they are nullable.
 */
data class DataPending(
    val id: String,
    val userID: String,
    val startdate: String,
    val enddate: String,
    val fullName: String?,
    val type: String?,
    val daycount: String?,
    val reason: String?
)
