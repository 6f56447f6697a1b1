package com.lanvonex.core.service.retrofit

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Uses retrofit for downloading raw results from urls given as parameters.
 */
interface RawUrlApi {

    @GET
    fun fetchUrl(@Url url: String): Single<ResponseBody>
}
