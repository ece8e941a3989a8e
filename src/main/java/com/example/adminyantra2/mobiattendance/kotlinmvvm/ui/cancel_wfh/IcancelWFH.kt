/*
 * Receives a row's picked date so the cancellation can be sent.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh

interface IcancelWFH {
    fun onCancel(id: String, userID: String, intime: String)
}
