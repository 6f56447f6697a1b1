/*
 * Sets up the tracker in a fixed order. It applies the caller's config actions to a fresh builder
 * and the params actions to a shared params builder. It then registers the SQLite driver, config
 * and params with teldaBexLocator. When interceptors are given, it replaces the HTTP engine entry.
 * Last, it initializes the locator and creates the tracker.
 */
package com.lanvonex.ztracker.zolagus.ad

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder
import app.fenrivex.db.FenriVexDatabase
import app.json.teldaBexLocator
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.config
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.Interceptor

/**
 * Initializes the library with the provided config parameters set from builder.
 * @param context Application context
 * @param configBuilderActions Actions to set the desired configuration
 */
fun <I : Interceptor> initialize(
    context: Context,
    configBuilderActions: TeldaBexTrackerConfigBuilder<I>.() -> Unit
): TeldaBexTracker {

    val configBuilder: TeldaBexTrackerConfigBuilder<I> = TeldaBexTrackerConfigBuilder
        .create<I>()
        .apply(configBuilderActions)
    // defaultBuilder is one instance held by the companion object and is changed in place. If a
    // first call sets appId = 5, a later call that uses defaultAction still builds appId 5.
    val paramsBuilder = TeldaBexTrackerParamsBuilder
        .defaultBuilder
        .apply(configBuilder.paramsBuilderActions)

    teldaBexLocator.register(SqlDriver::class) {
        AndroidSqliteDriver(
            schema = FenriVexDatabase.Schema,
            context = context,
            name = "ad_zolagus.db"
        )
    }
    // The lambda captures configBuilder, so build() runs whenever the locator calls this factory.
    teldaBexLocator.register(TeldaBexTrackerConfig::class) {
        configBuilder.build()
    }
    teldaBexLocator.register(TeldaBexTrackerParams::class) {
        paramsBuilder.build()
    }

    // With an empty list, the locator's existing HttpClientEngineFactory entry is left untouched.
    if (configBuilder.interceptors.isNotEmpty()) {
        // Adds every configured interceptor to the OkHttp engine
        teldaBexLocator.dependencies[HttpClientEngineFactory::class] = lazy {
            OkHttp.config { configBuilder.interceptors.forEach { interceptor -> addInterceptor(interceptor) } }
        }
    }

    // The value returned by initialize() is discarded, and createTracker runs only after the
    // locator is set up.
    return teldaBexLocator.initialize().let {
        createTracker()
    }
}
