package com.example.adminyantra2.mobiattendance.kotlinmvvm.model

/**
 * Plain reply of the approve, reject and cancel endpoints: status "success" means done, and
 * message is shown to the user.
 */
data class CommanResponse(
    val message: String,
    val status: String
)
