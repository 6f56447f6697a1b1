/*
 * Sets up the TeldaBex tracker's dependencies in a ServiceLocator registry and lets a
 * TeldaBexEvent be serialized wherever a ZolagusEvent is expected. initialize reads the tracker
 * config, hands it to the base init, then registers a parameters provider, a database, an event
 * mapper, an event entity mapper and a local source, logging one line after each. Each
 * registration is a lambda that gets its own inputs through provider(). The local source needs
 * both mappers and the database, and both mappers need the parameters provider, the config and an
 * AnalyticsParamsMapper that this object never registers.
 */
package app.teldabex.di

import analytics2.AnalyticsParamsMapper
import app.fenrivex.db.AdEventQueries
import app.fenrivex.db.FenriVexDatabase
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig
import com.lanvonex.ztracker.zolagus.ad.internal.TeldaBexEvent
import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import com.lanvonex.ztracker.zolagus.core.di.ServiceLocator
import database.DatabaseDriver
import com.lanvonex.ztracker.zolagus.ad.internal.EventMapper
import com.lanvonex.ztracker.zolagus.ad.internal.ParametersProvider
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer
import storage.EventEntityMapper
import storage.LocalSource
import tracking.util.TrackerSink

object TeldaBexServiceLocator : ServiceLocator() {

    /**
     * The getter builds a new module on every access. It maps the polymorphic ZolagusEvent base to
     * TeldaBexEvent's generated serializer.
     */
    override val serializersModule: SerializersModule
        get() = SerializersModule {
            polymorphic(ZolagusEvent::class) {
                subclass(TeldaBexEvent::class, serializer())
            }
        }

    /**
     * The config, DatabaseDriver and AnalyticsParamsMapper are looked up here, not registered, so
     * they must come from elsewhere in the locator.
     */
    fun initialize() {
        // The config is fetched before super.init, so it must already be resolvable at this point.
        val config: TeldaBexTrackerConfig = provider()

        super.init(config)

        val logger: TrackerSink = config.logger

        registerParametersProvider()
        logger.write("TeldaBexServiceLocator[init] initialized parameters provider")

        registerDatabaseSource()
        logger.write("TeldaBexServiceLocator[init] initialized zolagus database source")

        registerEventMapper()
        logger.write("TeldaBexServiceLocator[init] initialized zolagus event mapper")

        registerEventEntityMapper()
        logger.write("TeldaBexServiceLocator[init] initialized zolagus event entity mapper")

        registerLocalSource()
        logger.write("TeldaBexServiceLocator[init] initialized zolagus local source")
    }

    private fun registerParametersProvider() {
        register { ParametersProvider() }
    }

    private fun registerDatabaseSource() {
        register {
            val databaseDriver: DatabaseDriver = provider()

            // The local source later takes only this database's eventQueries.
            FenriVexDatabase.create(databaseDriver)
        }
    }

    /**
     * Built the same way as the event mapper, from the config's timestampProvider, the shared
     * AnalyticsParamsMapper and the ParametersProvider registered above.
     */
    private fun registerEventEntityMapper() {
        register {
            val config: TeldaBexTrackerConfig = provider()
            val paramsMapper: AnalyticsParamsMapper = provider()
            val parametersProvider: ParametersProvider = provider()
            val entityMapper = EventEntityMapper(
                provider = config.timestampProvider,
                paramsMapper = paramsMapper,
                parametersProvider = parametersProvider,
            )

            entityMapper
        }
    }

    private fun registerEventMapper() {
        register {
            val config: TeldaBexTrackerConfig = provider()
            val paramsMapper: AnalyticsParamsMapper = provider()
            val parametersProvider: ParametersProvider = provider()
            val eventMapper = EventMapper(
                provider = config.timestampProvider,
                paramsMapper = paramsMapper,
                parametersProvider = parametersProvider,
            )

            eventMapper
        }
    }

    private fun registerLocalSource() {
        register {
            val config: TeldaBexTrackerConfig = provider()
            val entityMapper: EventEntityMapper = provider()
            val eventMapper: EventMapper = provider()
            val database: FenriVexDatabase = provider()
            // LocalSource gets only the event queries from the database, plus the config's logger.
            val queries: AdEventQueries = database.eventQueries
            val logger: TrackerSink = config.logger
            val source = LocalSource(
                mapper = eventMapper,
                entityMapper = entityMapper,
                queries = queries,
                logger = logger,
            )

            source
        }
    }
}
