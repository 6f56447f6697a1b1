/*
 * Builds in-app error analytics events. It reads the current network, device and user info from
 * their providers on every call and wraps them with the message in a payload.
 */
package com.lanvonex.core.tracking.bridge

import analytics.AnalyticsEvent
import analytics.Payload as AnalyticsPayload
import info.DeviceInfoProvider
import info.NetworkInfoProvider
import info.StreamInfoProvider
import info.UserInfoProvider

class TrackingEventFactory(
    private val networkInfoProvider: NetworkInfoProvider,
    streamInfoProvider: StreamInfoProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val userInfoProvider: UserInfoProvider,
) {
    fun createErrorEvent(errorMessage: String): AnalyticsEvent.InAppMessageError {
        val networkInfo = networkInfoProvider.networkInfo
        val deviceInfo = deviceInfoProvider.deviceInfo
        val userInfo = userInfoProvider.userInfo
        // The second and third payload arguments are passed as null, so error events carry only
        // network, user and device info.
        val analyticsPayload = AnalyticsPayload(networkInfo, null, null, userInfo, deviceInfo)
        return AnalyticsEvent.InAppMessageError(analyticsPayload, errorMessage)
    }
}
