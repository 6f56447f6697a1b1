/*
 * Keeps a registry of lazily built singletons, keyed by class, and wires the tracker's network
 * stack into it. init registers a Json codec, an AnalyticsParamsMapper, an HttpClient, a
 * ZolagusApi and an EventsRemoteSource. Each provider looks up its own dependencies in the same
 * map only when it is first built, so asking for EventsRemoteSource builds the API, the client and
 * the codec in turn. Subclasses supply the serializers module, and callers may add or replace
 * entries through register.
 */
package com.lanvonex.ztracker.zolagus.core.di

import analytics2.AnalyticsParamsMapper
import com.lanvonex.ztracker.zolagus.core.TrackerConfig
import com.lanvonex.ztracker.zolagus.core.source.remote.EventsRemoteSource
import com.lanvonex.ztracker.zolagus.core.source.remote.ZolagusApi
import com.lanvonex.ztracker.zolagus.core.source.remote.ZolagusApiImpl
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.DEFAULT
import io.ktor.client.features.logging.Logging
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import serializer.JsonBodySerializer
import kotlin.reflect.KClass

abstract class ServiceLocator {
    /**
     * Each value is built on its first read and then reused; if an initializer throws, the entry
     * stays unbuilt and the next read runs it again.
     */
    val dependencies: MutableMap<KClass<out Any>, Lazy<Any>> = mutableMapOf()

    /**
     * The codec tolerates unknown keys and lenient input, and it reads serializersModule only when
     * it is first built.
     */
    private fun registerJsonProvider() {
        register(Json::class) {
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                serializersModule = this@ServiceLocator.serializersModule
                classDiscriminator = "ignore_me"
            }
        }
    }

    private fun registerManualJsonParser() {
        register(clazz = AnalyticsParamsMapper::class) {
            val result = dependencies[Json::class] as? Lazy<Json>

            // Reading the codec here is what triggers its creation; if it is missing, building the
            // mapper fails with IllegalArgumentException.
            val jsonCodec = result?.value ?: throw IllegalArgumentException("Unable to get dependency[${Json::class.simpleName}]")

            AnalyticsParamsMapper(json = jsonCodec)
        }
    }

    private fun registerHttpClient(config: TrackerConfig) {
        register(clazz = HttpClient::class) {
            // Without a registered engine the client falls back to the default one
            val engine = try {
                val result = dependencies[HttpClientEngineFactory::class] as? Lazy<HttpClientEngineFactory<HttpClientEngineConfig>>

                result?.value?.create() ?: throw IllegalArgumentException("Unable to get dependency[${HttpClientEngineFactory::class.simpleName}]")
            } catch (ignore: Throwable) {
                // init registers no engine factory, so unless one is registered beforehand this
                // lookup throws; that failure and any failure from create() are swallowed here,
                // which leaves null.
                null
            }

            val httpClientConfig: HttpClientConfig<*>.() -> Unit = {
                install(JsonFeature) {
                    // The serializer is resolved from the registered Json codec when the client is
                    // built; without a codec, building the client throws.
                    serializer = dependencies[Json::class]
                        ?.let { dependency -> dependency as? Lazy<Json> }
                        ?.let { nullableProvider -> nullableProvider.value }
                        ?.let { jsonCodec ->
                            JsonBodySerializer(jsonCodec = jsonCodec)
                        } ?: throw IllegalArgumentException("Unable to get dependency[${Json::class.simpleName}]")
                }

                if (config.isDebug) {
                    // Logging is installed only in debug mode, and at LogLevel.ALL it logs headers
                    // and bodies of requests and responses.
                    install(Logging) {
                        logger = Logger.DEFAULT
                        level = LogLevel.ALL
                    }
                }
            }

            when (engine) {
                null -> HttpClient(block = httpClientConfig)
                else -> HttpClient(engine = engine, block = httpClientConfig)
            }
        }
    }

    private fun registerApi(config: TrackerConfig) {
        register(clazz = ZolagusApi::class) {
            val result = dependencies[HttpClient::class] as? Lazy<HttpClient>

            val httpClient = result?.value ?: throw IllegalArgumentException("Unable to get dependency[${HttpClient::class.simpleName}]")

            ZolagusApiImpl(
                httpClient = httpClient,
                logger = config.logger,
                userAgent = config.userAgent,
                endpoint = config.endpoint
            )
        }
    }

    private fun registerRemoteSource(config: TrackerConfig) {
        register(clazz = EventsRemoteSource::class) {
            val result = dependencies[ZolagusApi::class] as? Lazy<ZolagusApi>

            val zolagusApi = result?.value ?: throw IllegalArgumentException("Unable to get dependency[${ZolagusApi::class.simpleName}]")

            EventsRemoteSource(
                api = zolagusApi,
                logger = config.logger
            )
        }
    }

    /**
     * Only registers providers and logs each step, and builds nothing until provider is called, so
     * every entry must be in place before its first use.
     */
    protected fun init(config: TrackerConfig) {
        val logger = config.logger

        registerJsonProvider()
        logger.write("ZolagusServiceLocator[init] initialized json provider")

        registerManualJsonParser()
        logger.write("ZolagusServiceLocator[init] initialized manual json parser provider")

        registerHttpClient(config)
        logger.write("ZolagusServiceLocator[init] initialized http client")

        registerApi(config)
        logger.write("ZolagusServiceLocator[init] initialized zolagus api")

        registerRemoteSource(config)
        logger.write("ZolagusServiceLocator[init] initialized zolagus remote source")
    }

    abstract val serializersModule: SerializersModule

    /**
     * Wraps initializer in lazy under clazz and replaces any earlier entry for that class, so the
     * last registration wins; returns this so calls can be chained.
     */
    fun <T : Any> register(clazz: KClass<T>, initializer: () -> T): ServiceLocator {
        dependencies[clazz] = lazy(initializer = initializer) as Lazy<Any>
        return this
    }

    /** Registers [initializer] as the provider of [T]. */
    inline fun <reified T : Any> register(noinline initializer: () -> T): ServiceLocator =
        register(T::class, initializer)

    /** The registered dependency of type [T], created on first use. */
    inline fun <reified T : Any> provider(): T {
        // Throws IllegalArgumentException when nothing is registered for T; otherwise the first
        // call builds the value and later calls return the same instance.
        val provider = dependencies[T::class] ?: throw IllegalArgumentException("Unable to get dependency[${T::class.simpleName}]")
        return provider.value as T
    }
}
