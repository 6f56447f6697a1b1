/*
 * Registers the PA tracker's dependencies in DiRegistry.serviceLocator and then builds the tracker
 * from them. The caller's actions fill a config builder first. Its paramsAction then fills the
 * params builder, so params can be set from inside the config lambda.
 */
package com.lanvonex.ztracker.zolagus.pa

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import tracker.PaZolagusDatabase
import app.json.DiRegistry
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.config
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.Interceptor

/**
 * Registers the PA tracker dependencies and creates the tracker.
 *
 * @param context Provided context
 * @param configBuilderActions Custom config for Tracker.
 */
fun < I : Interceptor > create(context: Context,
           configBuilderActions: (ZolagusTrackerConfig.ConfigBuilder<I>) -> Unit): PaTrackerConfigurer {
    val configBuilder = ZolagusTrackerConfig.ConfigBuilder.newBuilder<I>()
    configBuilderActions(configBuilder)

    val paramsBuilder = ZolagusTrackerParams.ParamsBuilder.getDefault()
    configBuilder.paramsAction(paramsBuilder)

    // The database driver is registered as a factory that opens pa_zolagus.db with the
    // PaZolagusDatabase schema.
    DiRegistry.serviceLocator.register(SqlDriver::class) { AndroidSqliteDriver(
        schema = PaZolagusDatabase.Schema,
        context = context,
        name = "pa_zolagus.db") }
    DiRegistry.serviceLocator.register(PaZolagusTrackerConfig::class) { configBuilder.build() }
    DiRegistry.serviceLocator.register(PaZolagusTrackerParams::class) { paramsBuilder.build() }
    // When there are no interceptors, this step registers no HttpClientEngineFactory.
    if (configBuilder.interceptors.isNotEmpty()) {
        DiRegistry.serviceLocator.register<HttpClientEngineFactory<*>> {
            OkHttp.config {
                val interceptors = configBuilder.interceptors
                interceptors.forEach {
                    addInterceptor(it)
                }
            }
        }
    }
    // This runs after every registration, and createTracker comes after it because its lookups
    // need these entries to be present.
    DiRegistry.serviceLocator.resolveAll()

    return createTracker()
}
