/*
 * The PA tracker's dependency wiring: `Container`, reached through `serviceLocator`, declares how
 * `ZolagusEvent` values are serialized and, in `resolveAll`, adds the database, parameters
 * provider, event mapper and local event source. The config is fetched at once when `resolveAll`
 * starts. The `SqlDriver` and `AnalyticsParamsMapper` are fetched only inside the factory lambdas,
 * so they need to be present by the time a dependent object is first built. Every registration
 * step is followed by a line written to the config's logger.
 */
package app.json

import analytics2.AnalyticsParamsMapper
import app.event.mapping.EventMapper
import app.event.mapping.ParametersProvider
import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import com.lanvonex.ztracker.zolagus.core.di.ServiceLocator
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerConfig
import com.lanvonex.ztracker.zolagus.pa.internal.PaZolagusEvent
import com.squareup.sqldelight.db.SqlDriver
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import palocal.LocalEventSource
import storage.EventsLocalSource
import task.RecurrentTaskModel
import tracker.PaZolagusDatabase

/** The dependencies of the PA Zolagus tracker. */
object DiRegistry {

    /** The PA tracker's service locator. */
    val serviceLocator: Container
        get() = Container

    object Container : ServiceLocator() {

        /**
         * Within this module, `PaZolagusEvent` is the only registered subclass of `ZolagusEvent`,
         * so values declared as `ZolagusEvent` can be encoded or decoded when their runtime type
         * is `PaZolagusEvent`; any other event type would need its own `subclass` entry here.
         */
        override val serializersModule: SerializersModule = SerializersModule {
            polymorphic(ZolagusEvent::class) {
                subclass(PaZolagusEvent::class)
            }
        }

        /**
         * Registers the tracker's own dependencies on top of the registered config, params and
         * SQL driver; each is created on first use.
         */
        fun resolveAll() {
            // The config is read eagerly, before `init`. Its `logger` and `timestampProvider` are
            // captured by the lambdas below, so later objects use the config current at this call.
            val config: ZolagusTrackerConfig = provider()
            val logger = config.logger

            init(config)

            register(PaZolagusDatabase::class) { PaZolagusDatabase(provider<SqlDriver>()) }
            logger.write("PaServiceLocator[resolveAll] initialized pa zolagus database")

            register(ParametersProvider::class) { ParametersProvider() }
            logger.write("PaServiceLocator[resolveAll] initialized parameters provider")

            // The `EventMapper` is registered under the `RecurrentTaskModel` key. The local source
            // below looks its mapper up with `provider<RecurrentTaskModel>()`, so both keys have
            // to stay the same.
            register(RecurrentTaskModel::class) {
                EventMapper(
                    timestampProvider = config.timestampProvider,
                    jsonParser = provider<AnalyticsParamsMapper>(),
                    parameterProvider = provider<ParametersProvider>()
                )
            }
            logger.write("PaServiceLocator[resolveAll] initialized pa zolagus event mapper")

            // The local source is built from the database's `eventQueries` and from the mapper,
            // parameters provider and params mapper registered above; it shares the config's
            // timestamp provider and logger.
            register(EventsLocalSource::class) {
                LocalEventSource(
                    queries = provider<PaZolagusDatabase>().eventQueries,
                    mapper = provider<RecurrentTaskModel>(),
                    paramsMapper = provider<AnalyticsParamsMapper>(),
                    parametersProvider = provider<ParametersProvider>(),
                    timestampProvider = config.timestampProvider,
                    logger = logger
                )
            }
            logger.write("PaServiceLocator[resolveAll] initialized pa zolagus local source")
        }
    }
}
