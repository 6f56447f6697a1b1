package app.core

import okhttp3.Interceptor

/**
 * Developer overrides of the app's backend, network and tracking setup. The release build
 * uses [app.base.DefaultNetworkConfig], which overrides nothing; null means "no override".
 */
interface AppConfig {

    /** Tracker events are only logged, not sent. */
    val enabled: Boolean

    /** Logs every tracker event. */
    val verbose: Boolean

    /** Receives the tenant's app id. */
    fun setTag(tag: String)

    /** Minutes between in-app message refreshes. */
    val timeout: Int?

    /** The URL to call instead of [url], e.g. on another backend host. */
    fun resolveUrl(url: String): String

    /** Interceptor that inspects the HTTP traffic. */
    val cookieJar: Interceptor?

    /** Minutes between two uploads of the PA tracker. */
    val readTimeout: Int?

    /** Number of queued PA events that triggers an upload. */
    val connectTimeout: Int?

    /** Interceptor that logs the HTTP traffic. */
    val proxy: Interceptor?

    /** Whether the PA tracker runs. */
    val secure: Boolean?

    /** Sends PA events to the staging endpoint. */
    val cacheEnabled: Boolean

    /** Minutes between two uploads of the ad tracker. */
    val port: Int?

    /** Number of queued ad events that triggers an upload. */
    val maxRetries: Int?

    /** Sends ad events to the staging endpoint. */
    val retryOnFailure: Boolean

    /** Whether the ad tracker runs. */
    val retryPolicy: Boolean?

    val isTrackingDisabled: Boolean
        get() = enabled

    val isLoggingEnabled: Boolean
        get() = verbose

    /** Write-only: hands the tenant's app id to [setTag], which keeps no readable copy. */
    var appId: String?
        get() = null
        set(value) {
            value?.let(::setTag)
        }

    val refreshIntervalMinutes: Int?
        get() = timeout

    fun encode(value: String): String = resolveUrl(value)

    /** Interceptor added to the trackers' HTTP clients. */
    val interceptor: Interceptor?
        get() = cookieJar

    val debugInterceptor: Interceptor?
        get() = cookieJar

    val loggingInterceptor: Interceptor?
        get() = proxy

    val paLoopPeriodMinutes: Int?
        get() = readTimeout

    val paSizeListToWatch: Int?
        get() = connectTimeout

    val paTrackerEnabled: Boolean?
        get() = secure

    val isPaStaging: Boolean
        get() = cacheEnabled

    val adLoopPeriodMinutes: Int?
        get() = port

    val adSizeListToWatch: Int?
        get() = maxRetries

    val isAdStaging: Boolean
        get() = retryOnFailure

    val fenriVexEnabled: Boolean?
        get() = retryPolicy
}
