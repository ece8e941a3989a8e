package com.example.adminyantra2.mobiattendance.kotlinmvvm.model

/**
 * Reply listing pending leave or work-from-home requests. Either key may be absent from a reply,
 * so both are nullable.
 */
data class Pending(
    val status: String?,
    val data: List<DataPending>?
)
