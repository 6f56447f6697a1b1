/*
 * Holds the in-app message refresh period in minutes, defaulting to 24 × 60 = 1440.
 */
package com.lanvonex.in_app_messaging.data

// 1 day
private const val DEFAULT_IN_APP_MESSAGE_REFRESH_INTERVAL_MINUTES = 1 * 24 * 60

class RefreshIntervalConfig(
    val refreshIntervalMinutes: Int = DEFAULT_IN_APP_MESSAGE_REFRESH_INTERVAL_MINUTES,
)
