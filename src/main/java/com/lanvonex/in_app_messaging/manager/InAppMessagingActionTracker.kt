/*
 * Contract for reporting view, action and dismissal events per message id.
 */
package com.lanvonex.in_app_messaging.manager

interface InAppMessagingActionTracker {
    fun trackViewedMessage(messageId: String)
    fun trackActionedMessage(messageId: String)
    fun trackDismissedMessage(messageId: String)
}
