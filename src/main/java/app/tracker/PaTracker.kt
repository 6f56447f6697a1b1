/*
 * Declares a tracker that passes its mapper, remote and local event sources, logger, loop size,
 * period and coroutine dispatcher straight to ZolagusTracker, while also implementing
 * PaTrackerConfigurer and adding no members of its own.
 */
package app.tracker

import com.lanvonex.ztracker.zolagus.core.ZolagusTracker
import com.lanvonex.ztracker.zolagus.core.source.remote.EventsRemoteSource
import com.lanvonex.ztracker.zolagus.pa.PaTrackerConfigurer
import kotlinx.coroutines.CoroutineDispatcher
import tracking.util.TrackerSink
import mapping.BaseEventMapper
import storage.BaseLocalSource

class PaTracker(
    mapper: BaseEventMapper,
    remoteSource: EventsRemoteSource,
    localSource: BaseLocalSource,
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
    PaTrackerConfigurer
