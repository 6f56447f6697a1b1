/*
 * Reports an action on the message with the given messageId to the in-app messaging repository.
 * The call runs on the injected dispatcher, and the repository's MessageTrackingResult is returned
 * unchanged.
 */
package com.lanvonex.in_app_messaging.usecase

import com.lanvonex.in_app_messaging.data.InAppMessagingRepository
import com.lanvonex.in_app_messaging.data.MessageTrackingResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TrackMessageActionUseCase(
    private val inAppMessagingRepository: InAppMessagingRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun execute(messageId: String): MessageTrackingResult {
        return withContext(dispatcher) {
            inAppMessagingRepository.trackMessageAction(messageId)
        }
    }
}
