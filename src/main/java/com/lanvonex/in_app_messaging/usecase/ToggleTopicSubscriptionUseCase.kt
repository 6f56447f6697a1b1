/*
 * Sets a topic's subscription state through the settings repository on the injected dispatcher and
 * returns its SubscribeResult as is. isSubscribed is passed straight through, not flipped.
 */
package com.lanvonex.in_app_messaging.usecase

import com.lanvonex.in_app_messaging.data.InAppMessageSettingsRepository
import com.lanvonex.in_app_messaging.data.SubscribeResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ToggleTopicSubscriptionUseCase(
    private val repository: InAppMessageSettingsRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun execute(topicId: String, isSubscribed: Boolean): SubscribeResult {
        return withContext(dispatcher) {
            repository.toggleTopicSubscription(topicId, isSubscribed)
        }
    }
}
