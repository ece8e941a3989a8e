/*
 * Models a request's state as default, Loading, Success with a value, Failure with network or HTTP
 * details, or Nodata with a message.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.network

import okhttp3.ResponseBody

sealed class Resource<out T> {

    object default : Resource<Nothing>()

    object Loading :Resource<Nothing>()

    data class Success<T>(val value:T):Resource<T>()

    data class Failure(
        val isNetworkError:Boolean,
        val errorCode:Int? ,
        val errorBody:ResponseBody?): Resource<Nothing>()

    data class  Nodata(val message:String):Resource<String>()


}
