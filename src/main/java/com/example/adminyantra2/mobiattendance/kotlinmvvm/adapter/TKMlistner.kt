/*
 * Callback that hands a tapped row's latitude and longitude to its host.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.adapter

interface TKMlistner {
    fun onClickNav(lat: String, lan: String)
}
