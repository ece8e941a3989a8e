/*
 * Response with a status, a message and the users it lists.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh

data class CancelWFH(
    val message: String,
    val status: String,
    val users: List<User>
)
