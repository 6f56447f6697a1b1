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
import logging.logDebug
import logging.logExceptionWithMessage
import recording2.RecordingDataSource
import app.rx2.SchedulerProvider
import tracking.GoogleAnalyticsProvider
import app.tracking.TrackingReporter
import app.tracking.TrackingValues
import tracking.tag
import z5.e_2
import z5.g_2
import z5.h_2
import z5.k_2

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
    private val tracker = variant.nameProvider?.let { createTracker(it.name) }
    private val disposables = CompositeDisposable()
    private var favoriteChannelCount: Int = 0
    private var recordingCount: Int = 0

    init {
        disposables.c(channelsDataSource.pvrChannels
            .n0(SchedulerProvider.workScheduler)
            .Y(SchedulerProvider.ioOrTrampoline)
            .k0(
                { this.updateFavoriteChannelCount(it) },
                { this.logFavoriteChannelCountError(it) }
            )
        )

        disposables.c(recordingDataSource.allRecordings
            .n0(SchedulerProvider.workScheduler)
            .Y(SchedulerProvider.ioOrTrampoline)
            .k0(
                { this.updateRecordingsCount(it) },
                { this.logRecordingsCountError(it) }
            )
        )

        disposables.c(appPrefs.observeGoogleAnalyticsTrackingEnabled()
            .n0(SchedulerProvider.workScheduler)
            .Y(SchedulerProvider.ioOrTrampoline)
            .k0(
                { this.onTrackingEnabledChanged(it) },
                { this.logTrackingEnabledError(it) }
            )
        )
    }

    private fun track(
        screen: Tracking.TrackingObject?,
        screenName: String? = null,
        category: Tracking.TrackingObject? = null,
        action: Tracking.TrackingObject? = null,
        label: String? = null,
        value: Long? = null,
        customDimensions: Map<Int, String>? = null
    ) {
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
            tracker.B1(name)

            val builder: h_2 = createScreenViewBuilder(customDimensions)
            tracker.y1(builder.a())
            logDebug(tag, "sent googleAnalytics screen: $name")
        }

        if (category != null) {
            val builder = createEventBuilder().apply {
                e(category.name)
                action?.let { d(it.name) }
                if (!label.isNullOrEmpty()) {
                    f(label)
                }
                value?.let { g(it) }
            }
            tracker.y1(builder.a())
            val actionName = action?.name ?: "null"
            val labelName = label ?: "null"
            val valueName = value ?: "null"
            logDebug(tag, "sent googleAnalytics event: category: ${category.name}, action: $actionName, label: $labelName, value: $valueName")
        }
    }

    private fun applyCustomDimensions(dimMap: g_2<*>, customDimensions: Map<Int, String>?) {
        // Standard custom dimensions sent with every hit
        dimMap.c(2, trackingValues.adsStatus)
        dimMap.c(4, trackingValues.favoritesTitle)
        dimMap.c(6, trackingValues.appMode)
        dimMap.c(8, trackingValues.sessionName)
        dimMap.c(9, trackingValues.userName)
        dimMap.c(10, trackingValues.plan)
        dimMap.c(11, trackingValues.country)
        dimMap.c(13, trackingValues.provider)
        dimMap.c(14, trackingValues.region)
        dimMap.c(15, favoriteChannelCount.toString())
        dimMap.c(16, trackingValues.playbackFlag)
        dimMap.c(17, trackingValues.count)
        dimMap.c(18, recordingCount.toString())
        dimMap.c(19, trackingValues.loginStatus)
        dimMap.c(20, trackingValues.trialFlag)

        if (customDimensions != null && customDimensions.isNotEmpty()) {
            for (index in customDimensions.keys) {
                dimMap.c(index, customDimensions[index])
            }
        }
    }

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

    private fun onTrackingEnabledChanged(enabled: Boolean) {
        setAnalyticsOptOut(enabled)
        setFirebaseCollectionEnabled(enabled)
    }

    private fun logTrackingEnabledError(t: Throwable) {
        logExceptionWithMessage(tag, "observeGoogleAnalyticsTrackingEnabled", t)
    }

    private fun createTracker(trackerName: String): k_2 {
        val googleAnalyticsTracker = googleAnalyticsProvider.googleAnalytics.m(trackerName)
        googleAnalyticsTracker.x1(false)
        googleAnalyticsTracker.w1(true)
        googleAnalyticsTracker.A1(true)
        return googleAnalyticsTracker
    }

    private fun setFirebaseCollectionEnabled(enabled: Boolean) {
        if (!variant.hasAccountInfo()) {
            return
        }
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    private fun setAnalyticsOptOut(enabled: Boolean) {
        if (!variant.hasAccountInfo()) {
            return
        }
        googleAnalyticsProvider.googleAnalytics?.let { instance ->
            if (enabled) {
                logDebug(tag, "re-enabling tracking with Analytics")
                instance.n(false)
            } else {
                logDebug(tag, "disabling tracking with Analytics")
                instance.n(true)
            }
        }
    }

    private fun createEventBuilder(): e_2 {
        val builder: e_2 = googleAnalyticsProvider.eventBuilder
        applyCustomDimensions(builder, null)
        return builder
    }

    private fun createScreenViewBuilder(customDimensions: Map<Int, String>?): h_2 {
        val builder = googleAnalyticsProvider.screenViewBuilder
        applyCustomDimensions(builder, customDimensions)
        return builder
    }

    override fun observeLifecycle(
        screenOwner: LifecycleOwner,
        screen: Tracking.TrackingObject?
    ) {
        screenOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
            fun onScreenResume() {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenOwner.javaClass.simpleName)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen?.name ?: screenOwner.javaClass.simpleName)
                logDebug(tag, "Firebase screen view: $bundle")
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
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
        track(screen, screenName, category, action, label, value, customDimensions)
    }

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
