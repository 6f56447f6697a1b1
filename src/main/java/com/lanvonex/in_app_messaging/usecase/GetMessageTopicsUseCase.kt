/*
 * Loads message topics from the settings repository on the injected dispatcher. It returns the
 * repository's TopicsResult unchanged, so callers branch on Success or Failure.
 */
package com.lanvonex.in_app_messaging.usecase

import com.lanvonex.in_app_messaging.data.InAppMessageSettingsRepository
import com.lanvonex.in_app_messaging.data.TopicsResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetMessageTopicsUseCase(
    private val repository: InAppMessageSettingsRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun execute(): TopicsResult {
        return withContext(dispatcher) {
            repository.getMessageTopics()
        }
    }
}
