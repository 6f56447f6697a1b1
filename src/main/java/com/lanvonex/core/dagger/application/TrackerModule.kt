/*
 * Creates the ZTracker with every Tracker in the multibound set and picks its log sink from
 * AppConfig flags.
 */
package com.lanvonex.core.dagger.application

import app.core.AppConfig
import dagger.Module
import dagger.Provides
import tracking.ZTracker
import tracker.Tracker
import tracking.util.TrackerSink
import tracking.util.createLogTracker

@Suppress("TooManyFunctions")
@Module
object TrackerModule {

    @Provides
    fun createZTracker(
        isFenriVexEnabled: Boolean,
        isPaTrackerEnabled: Boolean,
        trackerSet: Set<@JvmSuppressWildcards Tracker>,
        zTrackerLogger: TrackerSink
    ): ZTracker {
        return ZTracker {
            // Tracking is on if either flag is true; only both false turns it off.
            isEnabled = isPaTrackerEnabled || isFenriVexEnabled
            logger = zTrackerLogger
            trackers += trackerSet
        }
    }

    @Provides
    fun provideZTrackerLogger(devSettingsHelper: AppConfig): TrackerSink {
        return if (devSettingsHelper.isTrackingDisabled || devSettingsHelper.isLoggingEnabled) {
            TrackerSink.createLogTracker()
        } else {
            TrackerSink.none()
        }
    }
}
