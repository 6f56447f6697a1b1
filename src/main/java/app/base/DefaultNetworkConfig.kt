/*
 * Implements AppConfig as a do-nothing singleton: every flag is false, every optional timeout,
 * interceptor, port, retry and security value is null, and setTag, initialize and teardown have
 * empty bodies.
 */
package app.base

import android.content.Context
import app.core.AppConfig

object DefaultNetworkConfig : AppConfig {

    override val enabled: Boolean = false
    override val verbose: Boolean = false
    override fun setTag(tag: String) {}
    override val timeout: Int? = null
    fun initialize(context: Context) {}
    fun teardown(context: Context?) {}
    /**
     * Returns the input unchanged, so any caller expecting a rewritten URL gets back exactly what
     * it passed.
     */
    override fun resolveUrl(url: String): String = url
    override val cookieJar: okhttp3.Interceptor? = null
    override val readTimeout: Int? = null
    override val connectTimeout: Int? = null
    override val proxy: okhttp3.Interceptor? = null
    override val secure: Boolean? = null
    override val cacheEnabled: Boolean = false
    override val port: Int? = null
    override val maxRetries: Int? = null
    override val retryOnFailure: Boolean = false
    override val retryPolicy: Boolean? = null
}
