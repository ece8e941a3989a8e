/*
 * Builds a Retrofit implementation of any given API interface against a fixed base URL, decoding
 * JSON responses with Gson.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.network

import android.content.Context
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteDataSource {

  companion object{
      /**
       * Retrofit rejects a base URL without the trailing slash.
       */
      private const val BASE_URL="https://staff-portal.example/api_miverix/"
  }

    fun <Api> buildApi(api :Class<Api>,context: Context):Api{
      return  Retrofit.Builder()
          .baseUrl(BASE_URL)
          .addConverterFactory(GsonConverterFactory.create())
          .build().create(api)
    }

}
