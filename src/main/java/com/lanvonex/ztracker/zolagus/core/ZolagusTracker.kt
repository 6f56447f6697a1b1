package com.lanvonex.ztracker.zolagus.core

import com.lanvonex.ztracker.zolagus.core.source.remote.EventsRemoteSource
import com.lanvonex.ztracker.zolagus.core.source.remote.PostResult

import tracker.StartableTracker
import tracker.SyncResult
import tracker.Tracker

import tracking.util.BoundedList
import tracking.util.CollectionSink
import tracking.util.TrackerSink

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import mapper.EventMapper

import storage.EventsLocalSource

import tracking.TrackingEvent

/**
 * Base tracker that keeps each event in local storage and in a bounded in-memory list, and sends
 * the stored events from either a timer loop or a trigger fired from the list's listener;
 * subclasses may override sync.
 */
abstract class ZolagusTracker(
    private val mapper: EventMapper,
    private val remoteSource: EventsRemoteSource,
    private val localSource: EventsLocalSource,
    private val logger: TrackerSink,
    private val watchSize: Int,
    private val periodMillis: Long,
    private val dispatcher: CoroutineDispatcher
) : Tracker, StartableTracker {

    val cachedEvents: CollectionSink<ZolagusEvent> = BoundedList(watchSize)
    private var initialized: Boolean = false
    private val syncing = Mutex() // one sync at a time: another one would load and send the events this one is sending

    override fun track(zEvent: TrackingEvent) {
        // start() must run first, since it sets initialized; otherwise require throws
        // IllegalArgumentException.
        require(initialized) { "Tracker is not initialized!" }

        logger.write("ZolagusTracker[log] mapping ZEvent to ZolagusEvent")
        // Events equal to TrackingEvent.empty are neither stored nor cached, only logged.
        if (zEvent != TrackingEvent.empty) {
            // Saving before caching keeps every cached event in the database, which sync depends
            // on when it rebuilds the cache from storage.
            localSource.save(zEvent)
            cachedEvents.addAndNotify(item = mapper.convert(zEvent)) {
                logger.write("ZolagusTracker[log] Watched event list reached ${watchSize} items, listener was called to sync")
                // The sync runs in a new scope on the given dispatcher, so track returns without
                // waiting for it.
                CoroutineScope(dispatcher).launch { syncAndPrintResult() }
            }
            logger.write("ZolagusTracker[log] added event to cached Watched list and database")
        } else {
            logger.write("ZolagusTracker[log] empty event was sent")
        }
    }

    override fun start() {
        logger.write("ZolagusTracker[loop] period loop time: $periodMillis ms")
        logger.write("ZolagusTracker[loop] watch size list is: $watchSize")
        runSyncLoop()
        logger.write("ZolagusTracker[loop] initialized tracker loop")
        // The flag is set only after the loop has been launched.
        initialized = true
    }

    fun runSyncLoop() {
        val timerCoroutineScope = CoroutineScope(dispatcher)
        timerCoroutineScope.launch {
            // The first sync waits one full period after start rather than running at once.
            delay(periodMillis)

            while (isActive) {
                syncAndPrintResult()

                delay(periodMillis)
            }
        }
    }
    private suspend fun syncAndPrintResult() {
        // kotlinx Mutex is not reentrant, so sync must never call syncAndPrintResult or the lock
        // would wait on itself.
        when (val result = syncing.withLock { sync() }) {
            is SyncResult.Synced -> logger.write("ZolagusTracker[syncAndPrintResult] synced: ${result.count} cached events")
            is SyncResult.NoEvents -> logger.write("ZolagusTracker[syncAndPrintResult] no events to sync")
            is SyncResult.Failed -> logger.write("ZolagusTracker[syncAndPrintResult] failed to sync, errorCode: ${result.errorCode}")
        }
    }

    /**
     * Called under the syncing lock through syncAndPrintResult.
     */
    open suspend fun sync(): SyncResult {
        val eventsFromDatabase = localSource.load()

        if (eventsFromDatabase.isNotEmpty()) {
            cachedEvents.clear() // the database holds every event not sent yet, the cached ones too
            cachedEvents.addAllItems(eventsFromDatabase)
            logger.write("ZolagusTracker[sync] added items from database")
        }

        // The cache can still be non-empty with nothing loaded when events were cached but the
        // database returned none.
        return if (cachedEvents.isEmpty()) {
            logger.write("ZolagusTracker[sync] cachedEvents list is empty")
            SyncResult.NoEvents
        } else {
            val result = remoteSource.post(eventsFromDatabase) // the events tracked meanwhile wait for the next sync

            logger.write("ZolagusTracker[sync] sent events to LanvonexProductAnalytics endpoints")
            when (result) {
                is PostResult.Empty -> {
                    // The count is read before clearing and covers the cache as rebuilt from the
                    // database plus anything tracked since.
                    val count = cachedEvents.count
                    cachedEvents.clear()
                    // Passes the number loaded rather than the cache count, because the cache may
                    // have grown during the post.
                    localSource.clear(eventsFromDatabase.size)
                    SyncResult.Synced(count = count)
                }
                is PostResult.StatusError -> {
                    // Only the cache is emptied here, and the database rows stay, so the next sync
                    // loads and posts those events again.
                    cachedEvents.clear()
                    SyncResult.Failed(errorCode = result.statusCode)
                }
            }
        }
    }
}
