/*
 * Callback an adapter uses to tell its host a response arrived.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.adapter

interface PendingListner {
    fun onResponse(type:String)
}
