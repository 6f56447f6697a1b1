package app.network.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor which sets the given token as Bearer token to the authorization header of
 * requests.
 */
class TokenAuthInterceptor(
    private val token: String,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val originalRequest: Request = chain.request()
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
            .header("Accept", "application/json")
            .header("Authorization", "Bearer $token")
        val request: Request = requestBuilder.build()

        return chain.proceed(request)
    }
}
