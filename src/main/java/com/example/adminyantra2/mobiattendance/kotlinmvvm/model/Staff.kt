package com.example.adminyantra2.mobiattendance.kotlinmvvm.model

/**
 * Reply of the employee list: the organisation's staff in users.
 */
data class Staff(
    val status: String,
    val message: String,
    val users: List<StaffUser>
)
