/*
 * Records that an in-app message was dismissed by passing its id to the repository on the injected
 * dispatcher, so the call runs off the caller's context.
 */
package com.lanvonex.in_app_messaging.usecase

import com.lanvonex.in_app_messaging.data.InAppMessagingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TrackMessageDismissUseCase(
    private val inAppMessagingRepository: InAppMessagingRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun execute(messageId: String) = withContext(dispatcher) {
        inAppMessagingRepository.trackMessageDismiss(messageId)
    }
}
