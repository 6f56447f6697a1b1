/*
 * Wraps the in-app messaging API so its suspending calls return result objects instead of
 * throwing. Topic lookup and subscription toggling each map a successful response to Success and
 * any Exception to Failure.
 */
package com.lanvonex.in_app_messaging.data

import com.lanvonex.in_app_messaging.data.exception.EmptyResponseException
import inappmessaging.InAppMessagesApi

class InAppMessageSettingsRepository(private val inAppMessagingService: InAppMessagesApi) {

    suspend fun getMessageTopics(): TopicsResult = try {
        TopicsResult.Success(
            inAppMessagingService.getTopics(),
        )
    } catch (exception: Exception) {
        TopicsResult.Failure(exception)
    }

    suspend fun toggleTopicSubscription(
        topic: String,
        subscribe: Boolean,
    ): SubscribeResult = try {
        // A null subscribed field is turned into EmptyResponseException, which the catch below
        // wraps as a Failure like any network error.
        SubscribeResult.Success(
            inAppMessagingService.updateSubscription(
                topic,
                subscribe,
            ).subscribed ?: throw EmptyResponseException("Request returned empty response. " +
                "Field isSubscribed is null")
        )
    } catch (exception: Exception) {
        SubscribeResult.Failure(exception)
    }
}
