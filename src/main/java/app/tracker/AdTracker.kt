/*
 * Gives a ZolagusTracker the TeldaBexTracker type. All seven constructor arguments pass unchanged
 * and in order to the base class, and no member is added or overridden here.
 */
package app.tracker

import com.lanvonex.ztracker.zolagus.ad.TeldaBexTracker
import com.lanvonex.ztracker.zolagus.core.ZolagusTracker
import com.lanvonex.ztracker.zolagus.core.source.remote.EventsRemoteSource
import converter.EventConverter
import kotlinx.coroutines.CoroutineDispatcher
import storage.EventsLocalSource
import tracking.util.TrackerSink

class AdTracker(
    mapper: EventConverter,
    remoteSource: EventsRemoteSource,
    localSource: EventsLocalSource,
    logger: TrackerSink,
    loopSize: Int,
    periodInMs: Long,
    dispatcher: CoroutineDispatcher,
) : ZolagusTracker(
    mapper,
    remoteSource,
    localSource,
    logger,
    loopSize,
    periodInMs,
    dispatcher,
),
    TeldaBexTracker
