/*
 * Turns any HTTP response outside the successful range into an exception built by ZapiErrorMapper,
 * so callers only ever get successful responses back.
 */
package app.network.interceptors

import app.network.ZapiErrorMapper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercept non successful responses and throw the exception created for them
 */
class ZapiErrorInterceptor(
    private val zapiExceptionFactory: ZapiErrorMapper
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // isSuccessful covers codes 200 to 299; for example, a 404 is mapped and thrown, while a
        // 204 is returned.
        if (!response.isSuccessful) {
            throw zapiExceptionFactory.fromOkHttpResponse(response)
        }
        return response
    }
}
