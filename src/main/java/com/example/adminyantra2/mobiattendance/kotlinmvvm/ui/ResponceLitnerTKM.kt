/*
 * Callback contract for a load that reports its start, a failure with a message, and success
 * carrying staff or kilometre-total LiveData.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui

import androidx.lifecycle.LiveData

import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.Staff
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.TotalKMX

interface ResponceLitnerTKM {

    fun onFail(message: String)
    public fun onstrted()
    fun onSucess(loginresponse: LiveData<Staff>)
    fun onSucess1(jobresponse: LiveData<TotalKMX>)

}
