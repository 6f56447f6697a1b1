/*
 * Fetches an in-app message for the given action types from the repository. The call runs inside
 * the injected dispatcher's context, so callers suspend rather than block.
 */
package com.lanvonex.in_app_messaging.usecase

import com.lanvonex.in_app_messaging.data.InAppMessage
import com.lanvonex.in_app_messaging.data.InAppMessagingRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetInAppMessageUseCase(
    private val inAppMessagingRepository: InAppMessagingRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun execute(actionTypes: List<String>): InAppMessage {
        return withContext(dispatcher) {
            inAppMessagingRepository.getMessage(actionTypes)
        }
    }
}
