/*
 * Fetches in-app messages for the current topics on a coroutine and passes a successful response
 * to the registered view only when shouldRefresh allows it. A failure that carries a message is
 * forwarded to the bridge tracker as an error event. initialize must run first: it stores the
 * view, builds the shared component and hands this instance to it. Calling loadInAppMessages
 * before the use case field is assigned throws on the lateinit read. destroy clears the shared
 * component but keeps the listener.
 */
package com.lanvonex.in_app_messaging.manager

import android.content.Context
import app.inappmessaging2.InAppMessagesView
import com.lanvonex.in_app_messaging.data.InAppMessage
import com.lanvonex.in_app_messaging.data.LastMessageTimeStore
import com.lanvonex.in_app_messaging.data.MessageTopicsSource
import com.lanvonex.in_app_messaging.data.RefreshIntervalConfig
import com.lanvonex.in_app_messaging.data.model.InAppMessagesResponse
import com.lanvonex.in_app_messaging.usecase.GetInAppMessageUseCase
import tracking.ZTracker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messaging.InAppMessagingBridgeInfo
import bridge.BridgeTracker

class InAppMessagingManagerImpl(
    private val context: Context,
    private val actionTypeProvider: MessageTopicsSource,
    private val zTracker: ZTracker,
    private val inAppMessageConfig: RefreshIntervalConfig,
    private val bridgeTracker: BridgeTracker,
    coroutineDispatcher: CoroutineDispatcher
) : InAppMessagingManager {

    private val scope = CoroutineScope(coroutineDispatcher)
    /**
     * Stays null until initialize runs, so a response loaded earlier is dropped.
     */
    private var listener: InAppMessagesView? = null

    lateinit var getInAppMessageUseCase: GetInAppMessageUseCase

    lateinit var inAppMessagingPrefs: LastMessageTimeStore

    override fun loadInAppMessages() {
        scope.launch {
            when (val result = getInAppMessageUseCase.execute(actionTypeProvider.getTopics())) {
                is InAppMessage.Success -> {
                    val response = result.value

                    if (shouldRefresh(response))
                        listener?.showInAppMessages(response)
                }
                is InAppMessage.Failure -> {
                    // A failure whose throwable has a null message produces no error event.
                    result.throwable.message?.let {
                        bridgeTracker.sendErrorEvent(it)
                    }
                }
            }
        }
    }

    override fun initialize(
        inAppMessagingBridgeInfo: InAppMessagingBridgeInfo,
        onInAppMessageLoadedListener: InAppMessagesView
    ) {
        this.listener = onInAppMessageLoadedListener

        InAppMessagingManager.initialize(context, inAppMessagingBridgeInfo, zTracker)
        // Registration happens after the component is rebuilt, so the new component receives this
        // instance.
        InAppMessagingManager.sdk?.injectMessageManager(this)
    }

    override fun destroy() {
        InAppMessagingManager.sdk = null
    }

    /**
     * A stored time of 0 always shows the response. With a 30 minute interval and a last message
     * 10 minutes ago, 600000 ms gives 10, which is below 30, so only a response without an id is
     * shown. At 45 minutes it always shows. toMinutes truncates, so 29 min 59 s counts as 29. A
     * clock moved backwards gives negative minutes, which fall in the within-interval branch.
     */
    private fun shouldRefresh(response: InAppMessagesResponse): Boolean {
        val lastMessageTime = inAppMessagingPrefs.getLastMessageTimeMillis()
        val timePassed = System.currentTimeMillis() - lastMessageTime
        return when {
            lastMessageTime == 0L -> true
            // Within the refresh interval the response decides whether the message is shown
            TimeUnit.MILLISECONDS.toMinutes(timePassed) < inAppMessageConfig.refreshIntervalMinutes ->
                response.isWithoutId()
            else -> true
        }
    }
}
