package com.lanvonex.in_app_messaging.data

/**
 * The status the backend answers to a message being viewed, actioned or dismissed, or why
 * tracking it failed.
 */
sealed class MessageTrackingResult {
    data class Success(val value: String) : MessageTrackingResult()

    data class Failure(val throwable: Throwable) : MessageTrackingResult()
}
