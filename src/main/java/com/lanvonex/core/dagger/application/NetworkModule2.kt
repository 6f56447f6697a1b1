/*
 * Builds one shared OkHttpClient from a persistent cookie jar, a socket factory, a user-agent
 * interceptor, an error-mapping interceptor, a request-outcome interceptor and a 10 MB disk cache.
 * Dagger calls the smaller providers to fill provideOkHttpClient's parameters. In this module only
 * the client is scoped @Singleton, so each other provider builds a new instance for every
 * injection.
 */
package com.lanvonex.core.dagger.application

import android.app.Application
import android.content.Context
import app.core.AppConfig
import app.network.TaggingSocketFactory
import app.network.ZapiErrorMapper
import app.network.interceptors.RequestOutcomeInterceptor
import app.network.interceptors.UserAgentInterceptor
import app.network.interceptors.ZapiErrorInterceptor
import app.useragent.UserAgentProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.SocketFactory
import logging.BuildConfigProvider
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Dagger module that provides network related dependencies.
 */
@Module
class NetworkModule2 {

    @Provides
    fun provideInternetConnectionInterceptor(): RequestOutcomeInterceptor =
        RequestOutcomeInterceptor()

    @Provides
    @Singleton
    fun provideOkHttpClient(
        application: Application,
        persistentCookieJar: PersistentCookieJar,
        taggedSocketFactory: SocketFactory,
        zapiResponseErrorInterceptor: ZapiErrorInterceptor,
        internetConnectionInterceptor: RequestOutcomeInterceptor,
        zapiUserAgentProvider: UserAgentProvider,
        buildConfigProvider: BuildConfigProvider,
        devSettingsHelper: AppConfig
    ): OkHttpClient {
        val cacheDirectory = application.cacheDir
        // 10 * 1024 * 1024 = 10,485,760 bytes, computed as Int and widened to Long for Cache.
        val cacheSize = 10 * 1024 * 1024 // 10 MB
        val cache = Cache(cacheDirectory, cacheSize.toLong())
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .cache(cache)
            .cookieJar(persistentCookieJar)
            .socketFactory(taggedSocketFactory)
        // The user-agent string is read once here, so the singleton client keeps the value from
        // the moment it was built.
        val userAgentInterceptor = UserAgentInterceptor(zapiUserAgentProvider.userAgent())
        // Application interceptors run in the order they are added: user agent, then error
        // mapping, then request outcome.
        builder.addInterceptor(userAgentInterceptor)
        builder.addInterceptor(zapiResponseErrorInterceptor)
        builder.addInterceptor(internetConnectionInterceptor)
        // Debug builds only: each optional interceptor from AppConfig is attached only when it is
        // non-null.
        if (buildConfigProvider.isDebugBuild) {
            devSettingsHelper.debugInterceptor?.let {
                // These are network interceptors, so they see the request as it goes on the wire
                // and do not run for responses served from the cache.
                builder.networkInterceptors().add(it)
            }
            devSettingsHelper.loggingInterceptor?.let {
                builder.networkInterceptors().add(it)
            }
        }
        return builder.build()
    }

    @Provides
    fun provideCookieJar(context: Context): PersistentCookieJar {
        // Cookies are held in memory by SetCookieCache and persisted through SharedPreferences, so
        // they survive app restarts.
        return PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
    }

    @Provides
    fun provideZapiResponseErrorInterceptor(
        zapiExceptionFactory: ZapiErrorMapper
    ): ZapiErrorInterceptor {
        return ZapiErrorInterceptor(zapiExceptionFactory)
    }

    @Provides
    fun provideTaggedSocketFactory(): SocketFactory {
        return TaggingSocketFactory()
    }

    @Provides
    fun provideZapiUserAgentProvider(buildConfigProvider: BuildConfigProvider): UserAgentProvider =
        UserAgentProvider(buildConfigProvider)

    @Provides
    fun provideZapiExceptionFactory(gson: Gson) = ZapiErrorMapper(gson)
}
