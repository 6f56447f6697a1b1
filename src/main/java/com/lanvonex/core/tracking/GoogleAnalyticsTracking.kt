/*
 * Reports screen views and events to a Google Analytics tracker and screen views to Firebase,
 * stamping each Analytics hit with a fixed set of custom dimensions. Three Rx subscriptions start
 * at construction: two keep the favorite-channel and recording counts current, and the third
 * applies the user's analytics preference to Analytics opt-out and Firebase collection together.
 * The public TrackingReporter calls end in track, which builds screen-view and event hits through
 * the provider's builders, each passing through applyCustomDimensions. The counts are read at send
 * time, so hits sent before the first emission report 0.
 */
package com.lanvonex.core.tracking

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.recording.settings.ChannelCursorRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvonex.core.model.SsoProvider
import app.base.AppPreferences
import app.base.DefaultTenantConfig
import io.reactivex.disposables.CompositeDisposable
import logging.Logger.logDebug
import logging.Logger.logExceptionWithMessage
import recording2.RecordingDataSource
import app.rx2.SchedulerProvider
import tracking.GoogleAnalyticsProvider
import app.tracking.TrackingReporter
import app.tracking.TrackingValues
import app.tracking.GoogleAnalyticsTrackingTags.tag
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.HitBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.google.android.gms.analytics.Tracker

// Holds Google Analytics data (favorite channel and recording counts) for custom dimension tracking
class GoogleAnalyticsTracking(
    private val googleAnalyticsProvider: GoogleAnalyticsProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val trackingValues: TrackingValues,
    private val variant: DefaultTenantConfig,
    appPrefs: AppPreferences,
    channelsDataSource: ChannelCursorRepository,
    recordingDataSource: RecordingDataSource
) : TrackingReporter {
    /**
     * Null when the tenant config has no nameProvider; track then logs and sends nothing, while
     * trackScreen still sends Firebase screen views because it does not use this tracker.
     */
    private val tracker = variant.nameProvider?.let { createTracker(it.name) }
    /**
     * Holds the three subscriptions started in init.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written by the channel subscription and sent as dimension 15 on each hit; stays 0 until the
     * first emission.
     */
    private var favoriteChannelCount: Int = 0
    /**
     * Written by the recordings subscription and sent as dimension 18; stays 0 until the first
     * emission.
     */
    private var recordingCount: Int = 0

    /**
     * Each stream is subscribed on the work scheduler and delivered on ioOrTrampoline; errors are
     * only logged, and in RxJava an error ends that stream, so its count then stops updating.
     */
    init {
        disposables.add(channelsDataSource.getPvrChannels()
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe(
                { this.updateFavoriteChannelCount(it) },
                { this.logFavoriteChannelCountError(it) }
            )
        )

        disposables.add(recordingDataSource.getAllRecordings()
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe(
                { this.updateRecordingsCount(it) },
                { this.logRecordingsCountError(it) }
            )
        )

        // Each emitted boolean switches Analytics opt-out and Firebase collection at the same
        // time.
        disposables.add(appPrefs.observeAnalyticsTrackingEnabled()
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe(
                { this.onTrackingEnabledChanged(it) },
                { this.logTrackingEnabledError(it) }
            )
        )
    }

    /**
     * A screen hit goes out only when screen has a non-empty name, and an event hit only when
     * category is non-null, so one call can send both, either, or neither. For example, screen
     * "HOME" with screenName "tv" is sent as "HOME/tv".
     */
    private fun track(
        screen: Tracking.TrackingObject?,
        screenName: String? = null,
        category: Tracking.TrackingObject? = null,
        action: Tracking.TrackingObject? = null,
        label: String? = null,
        value: Long? = null,
        customDimensions: Map<Int, String>? = null
    ) {
        // Tenants without account info send nothing, whatever the arguments.
        if (!variant.hasAccountInfo()) {
            return
        }
        if (tracker == null) {
            logDebug(tag, "google analytics tracker was null")
            return
        }
        if (screen?.name?.isNotEmpty() == true) {
            val name = screen.name.run {
                if (!screenName.isNullOrEmpty()) "$this/$screenName" else this
            }
            // The screen name stays set on the tracker, so the event hit below and later hits
            // carry it too.
            tracker.setScreenName(name)

            // Only screen-view hits receive the caller's customDimensions; event hits get just the
            // standard set, because createEventBuilder passes null.
            val builder: ScreenViewBuilder = createScreenViewBuilder(customDimensions)
            tracker.send(builder.build())
            logDebug(tag, "sent googleAnalytics screen: $name")
        }

        if (category != null) {
            val builder = createEventBuilder().apply {
                setCategory(category.name)
                action?.let { setAction(it.name) }
                if (!label.isNullOrEmpty()) {
                    setLabel(label)
                }
                value?.let { setValue(it) }
            }
            tracker.send(builder.build())
            // These "null" strings exist only for the debug log; the event itself leaves those
            // fields unset.
            val actionName = action?.name ?: "null"
            val labelName = label ?: "null"
            val valueName = value ?: "null"
            logDebug(tag, "sent googleAnalytics event: category: ${category.name}, action: $actionName, label: $labelName, value: $valueName")
        }
    }

    /**
     * The caller's entries are applied after the fixed indices, so a key that repeats one, such as
     * 4, replaces the standard value on that hit.
     */
    private fun applyCustomDimensions(dimMap: HitBuilder<*>, customDimensions: Map<Int, String>?) {
        // Standard custom dimensions sent with every hit
        dimMap.setCustomDimension(2, trackingValues.adsStatus)
        dimMap.setCustomDimension(4, trackingValues.favoritesTitle)
        dimMap.setCustomDimension(6, trackingValues.appMode)
        dimMap.setCustomDimension(8, trackingValues.sessionName)
        dimMap.setCustomDimension(9, trackingValues.userName)
        dimMap.setCustomDimension(10, trackingValues.plan)
        dimMap.setCustomDimension(11, trackingValues.country)
        dimMap.setCustomDimension(13, trackingValues.provider)
        dimMap.setCustomDimension(14, trackingValues.region)
        dimMap.setCustomDimension(15, favoriteChannelCount.toString())
        dimMap.setCustomDimension(16, trackingValues.playbackFlag)
        dimMap.setCustomDimension(17, trackingValues.count)
        dimMap.setCustomDimension(18, recordingCount.toString())
        dimMap.setCustomDimension(19, trackingValues.loginStatus)
        dimMap.setCustomDimension(20, trackingValues.trialFlag)

        // Values are looked up by keys from the same map, so each lookup finds an entry.
        if (customDimensions != null && customDimensions.isNotEmpty()) {
            for (index in customDimensions.keys) {
                dimMap.setCustomDimension(index, customDimensions[index])
            }
        }
    }

    /**
     * Only the list size is used; its element type is never inspected.
     */
    private fun updateFavoriteChannelCount(favoriteChannels: List<*>) {
        favoriteChannelCount = favoriteChannels.size
    }

    private fun logFavoriteChannelCountError(t: Throwable) {
        logExceptionWithMessage(tag, "observeFavoriteChannelCount", t)
    }

    private fun updateRecordingsCount(recordings: List<*>) {
        recordingCount = recordings.size
    }

    private fun logRecordingsCountError(t: Throwable) {
        logExceptionWithMessage(tag, "observeRecordingsCount", t)
    }

    /**
     * true clears the Analytics opt-out and turns Firebase collection on; false does the reverse.
     */
    private fun onTrackingEnabledChanged(enabled: Boolean) {
        setAnalyticsOptOut(enabled)
        setFirebaseCollectionEnabled(enabled)
    }

    private fun logTrackingEnabledError(t: Throwable) {
        logExceptionWithMessage(tag, "observeGoogleAnalyticsTrackingEnabled", t)
    }

    /**
     * Turns exception reporting off, advertising ID collection on, and IP anonymization on for
     * every hit from this tracker.
     */
    private fun createTracker(trackerName: String): Tracker {
        val googleAnalyticsTracker = googleAnalyticsProvider.googleAnalytics.newTracker(trackerName)
        googleAnalyticsTracker.enableExceptionReporting(false)
        googleAnalyticsTracker.enableAdvertisingIdCollection(true)
        googleAnalyticsTracker.setAnonymizeIp(true)
        return googleAnalyticsTracker
    }

    /**
     * Uses the same account-info gate as track, so Firebase collection is left unchanged for
     * tenants without account info.
     */
    private fun setFirebaseCollectionEnabled(enabled: Boolean) {
        if (!variant.hasAccountInfo()) {
            return
        }
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    /**
     * Skipped for tenants without account info; when googleAnalytics is null, the opt-out state is
     * left as it is.
     */
    private fun setAnalyticsOptOut(enabled: Boolean) {
        if (!variant.hasAccountInfo()) {
            return
        }
        googleAnalyticsProvider.googleAnalytics?.let { instance ->
            if (enabled) {
                logDebug(tag, "re-enabling tracking with Analytics")
                instance.setAppOptOut(false)
            } else {
                logDebug(tag, "disabling tracking with Analytics")
                instance.setAppOptOut(true)
            }
        }
    }

    /**
     * Event hits get only the standard dimensions, never caller-supplied ones.
     */
    private fun createEventBuilder(): EventBuilder {
        val builder: EventBuilder = googleAnalyticsProvider.eventBuilder
        applyCustomDimensions(builder, null)
        return builder
    }

    private fun createScreenViewBuilder(customDimensions: Map<Int, String>?): ScreenViewBuilder {
        val builder = googleAnalyticsProvider.screenViewBuilder
        applyCustomDimensions(builder, customDimensions)
        return builder
    }

    /**
     * Registers an observer that logs a Firebase "screen_view" on every ON_RESUME of the owner,
     * using the owner's class name as the class and, when screen is null, also as the name. It is
     * not gated by account info or the tracker, and each call adds another observer, so calling it
     * twice for one owner logs two events per resume.
     */
    override fun trackScreen(
        screenOwner: LifecycleOwner,
        screen: Tracking.TrackingObject?
    ) {
        screenOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
            fun onScreenResume() {
                val bundle = Bundle()
                bundle.putString("screen_class", screenOwner.javaClass.simpleName)
                bundle.putString("screen_name", screen?.name ?: screenOwner.javaClass.simpleName)
                logDebug(tag, "Firebase screen view: $bundle")
                firebaseAnalytics.logEvent("screen_view", bundle)
            }
        })
    }

    override fun trackEvent(
        screen: Tracking.TrackingObject?,
        screenName: String?,
        category: Tracking.TrackingObject?,
        action: Tracking.TrackingObject?,
        label: String?,
        value: Long?,
        customDimensions: Map<Int, String>?
    ) {
        // Passes everything to track unchanged, so the same gating and screen-name joining apply.
        track(screen, screenName, category, action, label, value, customDimensions)
    }

    /**
     * Maps provider and outcome to a login screen, with a null provider meaning the plain login
     * screen. AMAZON and GOOGLE_JWT map to null, and since no category is passed, those calls send
     * nothing.
     */
    override fun trackLogin(provider: SsoProvider?, success: Boolean) {
        track(
            screen = if (success) {
                when (provider) {
                    null -> Tracking.Screen.LOGIN.success
                    SsoProvider.FACEBOOK -> Tracking.Screen.FACEBOOK_LOGIN.success
                    SsoProvider.AMAZON -> null
                    SsoProvider.GOOGLE -> Tracking.Screen.GOOGLE_LOGIN.success
                    SsoProvider.GOOGLE_JWT -> null
                }
            } else {
                when (provider) {
                    null -> Tracking.Screen.LOGIN.failure
                    SsoProvider.FACEBOOK -> Tracking.Screen.FACEBOOK_LOGIN.failure
                    SsoProvider.AMAZON -> null
                    SsoProvider.GOOGLE -> Tracking.Screen.GOOGLE_LOGIN.failure
                    SsoProvider.GOOGLE_JWT -> null
                }
            }
        )
    }

    /**
     * Same mapping as trackLogin for the signup screens: AMAZON and GOOGLE_JWT give a null screen
     * and so send nothing.
     */
    override fun trackSignup(provider: SsoProvider?, success: Boolean) {
        track(
            screen = if (success) {
                when (provider) {
                    null -> Tracking.Screen.SIGNUP.success
                    SsoProvider.FACEBOOK -> Tracking.Screen.FACEBOOK_SIGNUP.success
                    SsoProvider.AMAZON -> null
                    SsoProvider.GOOGLE -> Tracking.Screen.GOOGLE_SIGNUP.success
                    SsoProvider.GOOGLE_JWT -> null
                }
            } else {
                when (provider) {
                    null -> Tracking.Screen.SIGNUP.failure
                    SsoProvider.FACEBOOK -> Tracking.Screen.FACEBOOK_SIGNUP.failure
                    SsoProvider.AMAZON -> null
                    SsoProvider.GOOGLE -> Tracking.Screen.GOOGLE_SIGNUP.failure
                    SsoProvider.GOOGLE_JWT -> null
                }
            }
        )
    }
}
