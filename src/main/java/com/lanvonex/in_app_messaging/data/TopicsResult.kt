package com.lanvonex.in_app_messaging.data

import messaging.MessageDetails

/**
 * The message topics the user can subscribe to, or why they could not be loaded.
 */
sealed class TopicsResult {
    data class Success(val topics: List<MessageDetails>) : TopicsResult()

    data class Failure(val throwable: Throwable) : TopicsResult()
}
