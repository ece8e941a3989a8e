package com.example.adminyantra2.mobiattendance.kotlinmvvm.model

/**
 * One staff member of the employee list, only the keys needed to pick a person.
 */
data class StaffUser(
    val userID: String,
    val fullName: String
)
