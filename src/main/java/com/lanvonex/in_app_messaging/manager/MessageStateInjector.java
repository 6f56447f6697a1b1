/*
 * Static setters that write the topic-listing and subscription-toggle use cases into fields of
 * MessageTopicsManagerImpl. Each setter overwrites its field directly and does no null check.
 */
package com.lanvonex.in_app_messaging.manager;

import com.lanvonex.in_app_messaging.usecase.GetMessageTopicsUseCase;
import com.lanvonex.in_app_messaging.usecase.ToggleTopicSubscriptionUseCase;

public final class MessageStateInjector {
    public static void setPrimaryUseCase(final MessageTopicsManagerImpl messageTopicManagerImpl, final GetMessageTopicsUseCase getMessageTopicsUseCase) {
        messageTopicManagerImpl.getMessageTopicsUseCase = getMessageTopicsUseCase;
    }

    /**
     * Fills the toggle field, which is independent of the primary setter; the two may be called in
     * either order.
     */
    public static void setSecondaryUseCase(final MessageTopicsManagerImpl messageTopicManagerImpl, final ToggleTopicSubscriptionUseCase toggleTopicSubscriptionUseCase) {
        messageTopicManagerImpl.toggleTopicSubscriptionUseCase = toggleTopicSubscriptionUseCase;
    }
}
