package com.lanvonex.in_app_messaging.data

import com.lanvonex.in_app_messaging.data.model.InAppMessagesResponse

/**
 * The in-app message loaded for the subscribed topics, or why it could not be loaded.
 */
sealed class InAppMessage {
    data class Success(val value: InAppMessagesResponse) : InAppMessage()

    data class Failure(val throwable: Throwable) : InAppMessage()
}
