/*
 * Declares the message manager lifecycle, and its companion holds the shared component built from
 * a context, tracker and bridge info. Other classes read sdk and register themselves with it for
 * injection, so the companion initialize must run before they are created.
 */
package com.lanvonex.in_app_messaging.manager

import android.content.Context
import app.inappmessaging.InAppMessagingComponent
import injection.InAppMessagingComponentBuilder
import app.inappmessaging2.InAppMessagesView
import tracking.ZTracker
import messaging.InAppMessagingBridgeInfo

interface InAppMessagingManager {
    fun initialize(
        inAppMessagingBridgeInfo: InAppMessagingBridgeInfo,
        onInAppMessageLoadedListener: InAppMessagesView
    )

    fun loadInAppMessages()

    fun destroy()

    companion object {
        // Stays null until initialize runs; each later call replaces the previous component.
        internal var sdk: InAppMessagingComponent? = null

        fun initialize(context: Context, inAppMessagingBridgeInfo: InAppMessagingBridgeInfo, zTracker: ZTracker) {
            sdk = InAppMessagingComponentBuilder
                .builder()
                .context(context)
                .zTracker(zTracker)
                .bridgeInfo(inAppMessagingBridgeInfo)
                .build()
        }
    }
}
