/*
 * Adds fixed Accept and User-Agent headers to every request before passing it down the chain.
 */
package app.network.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(
    private val userAgent: String,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val originalRequest: Request = chain.request()
        // header() replaces any existing value with the same name rather than adding a second one,
        // so an Accept header set by the caller is overwritten with JSON.
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
            .header("Accept", "application/json")
            .header("User-Agent", userAgent)
        val request: Request = requestBuilder.build()

        return chain.proceed(request)
    }
}
