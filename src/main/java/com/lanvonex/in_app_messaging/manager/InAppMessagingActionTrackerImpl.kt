/*
 * Reports viewed, actioned and dismissed events for a message id by launching a coroutine on the
 * injected dispatcher that runs the matching use case and logs its result. The three use cases are
 * lateinit fields set from outside, and the init block hands this instance to the shared component
 * when one exists. If that component was not built before construction, nothing here assigns the
 * fields, and the first tracking call throws inside its coroutine when it reads an unset field.
 */
package com.lanvonex.in_app_messaging.manager

import com.lanvonex.in_app_messaging.data.MessageTrackingResult
import com.lanvonex.in_app_messaging.usecase.TrackMessageActionUseCase
import com.lanvonex.in_app_messaging.usecase.TrackMessageDismissUseCase
import com.lanvonex.in_app_messaging.usecase.TrackMessageViewUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class InAppMessagingActionTrackerImpl(
    coroutineDispatcher: CoroutineDispatcher
) : InAppMessagingActionTracker {

    private val tag: String = InAppMessagingActionTrackerImpl::class.java.simpleName

    /**
     * Every tracking call launches here and returns at once, so callers never see the result or
     * any error; outcomes only reach the log.
     */
    private val scope = CoroutineScope(coroutineDispatcher)

    lateinit var trackMessageViewUseCase: TrackMessageViewUseCase

    lateinit var trackMessageActionUseCase: TrackMessageActionUseCase

    lateinit var trackMessageDismissUseCase: TrackMessageDismissUseCase

    init {
        // When sdk is null this is skipped silently and the use case fields stay unassigned.
        InAppMessagingManager.sdk?.injectTopicListener(this)
    }

    /**
     * Success logs its value and Failure logs the throwable's message; any other result type logs
     * nothing.
     */
    private fun logTrackResult(result: MessageTrackingResult) {
        if (result is MessageTrackingResult.Success)
            Logger.logInfo(tag, "Message track success: ${result.value}")
        else if (result is MessageTrackingResult.Failure)
            Logger.logError(tag, "Error tracking message: ${result.throwable.message}")
    }

    override fun trackViewedMessage(messageId: String) {
        scope.launch {
            // The use case runs inside the coroutine, so a slow tracking request never blocks the
            // caller's thread.
            logTrackResult(trackMessageViewUseCase.execute(messageId))
        }
    }

    override fun trackActionedMessage(messageId: String) {
        scope.launch {
            logTrackResult(trackMessageActionUseCase.execute(messageId))
        }
    }

    override fun trackDismissedMessage(messageId: String) {
        scope.launch {
            logTrackResult(trackMessageDismissUseCase.execute(messageId))
        }
    }

}
