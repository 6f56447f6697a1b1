/*
 * Exposes topic listing and subscription toggling as suspend calls that delegate directly to
 * lateinit use cases. On construction, the instance registers itself with the shared component
 * when one has been built.
 */
package com.lanvonex.in_app_messaging.manager

import com.lanvonex.in_app_messaging.data.SubscribeResult
import com.lanvonex.in_app_messaging.data.TopicsResult
import com.lanvonex.in_app_messaging.usecase.GetMessageTopicsUseCase
import com.lanvonex.in_app_messaging.usecase.ToggleTopicSubscriptionUseCase

class MessageTopicsManagerImpl() : MessageTopicsManager {

    init {
        // The lateinit fields have no initializers, so values assigned during this call are not
        // overwritten by later property initialization.
        InAppMessagingManager.sdk?.injectTopicManager(this)
    }

    lateinit var getMessageTopicsUseCase: GetMessageTopicsUseCase

    lateinit var toggleTopicSubscriptionUseCase: ToggleTopicSubscriptionUseCase

    override suspend fun getMessageTopics(): TopicsResult {
        return getMessageTopicsUseCase.execute()
    }

    /**
     * Callers must invoke this from a coroutine; the topic and flag are passed through unchanged.
     */
    override suspend fun toggleTopicSubscription(topic: String, subscribe: Boolean): SubscribeResult {
        return toggleTopicSubscriptionUseCase.execute(topic, subscribe)
    }
}
