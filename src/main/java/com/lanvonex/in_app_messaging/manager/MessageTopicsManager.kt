package com.lanvonex.in_app_messaging.manager

import com.lanvonex.in_app_messaging.data.SubscribeResult
import com.lanvonex.in_app_messaging.data.TopicsResult

/**
 * Facade of the InApp Messaging SDK for the message topic operations.
 */
interface MessageTopicsManager {

    /**
     * Retrieves the message topics.
     * @return [TopicsResult]
     */
    suspend fun getMessageTopics(): TopicsResult

    /**
     * Subscribes or unsubscribes the [topic].
     * @param topic to subscribe/unsubscribe
     * @param subscribe whether to subscribe or unsubscribe the topic
     */
    suspend fun toggleTopicSubscription(topic: String, subscribe: Boolean): SubscribeResult
}
