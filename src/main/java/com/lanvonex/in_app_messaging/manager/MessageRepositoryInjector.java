/*
 * Static setters that write dependencies directly into package-visible fields of
 * InAppMessagingManagerImpl. Each call replaces the field's previous value and does no null check.
 */
package com.lanvonex.in_app_messaging.manager;

import com.lanvonex.in_app_messaging.data.LastMessageTimeStore;
import com.lanvonex.in_app_messaging.usecase.GetInAppMessageUseCase;

public final class MessageRepositoryInjector {
    public static void setUseCase(final InAppMessagingManagerImpl inAppMessageManager, final GetInAppMessageUseCase displayMessageUseCase) {
        inAppMessageManager.getInAppMessageUseCase = displayMessageUseCase;
    }

    /**
     * Stores the last-message-time store in the field named inAppMessagingPrefs.
     */
    public static void setRepository(final InAppMessagingManagerImpl inAppMessageManager, final LastMessageTimeStore inAppMessagingPrefs) {
        inAppMessageManager.inAppMessagingPrefs = inAppMessagingPrefs;
    }
}
