package com.example.adminyantra2.mobiattendance.kotlinmvvm.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

interface SafeApiCall {

   // Runs the call on the IO dispatcher; HTTP errors keep their code and body, anything else counts as a network error.
   suspend fun <T : Any> safeApiCall(
        apiCall: suspend  () ->T
    ):Resource<T>{

        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall.invoke())

            } catch (throwable: Throwable) {
                when (throwable) {

                    is HttpException -> {
                        // The error body is a one-shot stream and may be null. It can be read
                        // once.
                        Resource.Failure(false, throwable.code(), throwable.response()?.errorBody())
                    }
                    else -> {
                        // Any exception that is not an HttpException lands here, including
                        // failures from the Gson converter.
                        Resource.Failure(true, null, null)
                    }
                }
            }

        }

    }
}
