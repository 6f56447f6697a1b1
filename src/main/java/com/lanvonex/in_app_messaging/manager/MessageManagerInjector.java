/*
 * Static setters that write tracking use cases straight into package-visible fields of
 * InAppMessagingActionTrackerImpl. Each setter overwrites one field with no null check. The field
 * a setter fills follows its parameter type, not its name.
 */
package com.lanvonex.in_app_messaging.manager;

import com.lanvonex.in_app_messaging.usecase.TrackMessageActionUseCase;
import com.lanvonex.in_app_messaging.usecase.TrackMessageDismissUseCase;
import com.lanvonex.in_app_messaging.usecase.TrackMessageViewUseCase;

public final class MessageManagerInjector {
    /**
     * Fills trackMessageActionUseCase.
     */
    public static void setDismissUseCase(final InAppMessagingActionTrackerImpl inAppMessageManager, final TrackMessageActionUseCase trackMessageActionUseCase) {
        inAppMessageManager.trackMessageActionUseCase = trackMessageActionUseCase;
    }

    /**
     * Fills trackMessageDismissUseCase.
     */
    public static void setShowUseCase(final InAppMessagingActionTrackerImpl inAppMessageManager, final TrackMessageDismissUseCase trackMessageDismissUseCase) {
        inAppMessageManager.trackMessageDismissUseCase = trackMessageDismissUseCase;
    }

    /**
     * Fills trackMessageViewUseCase.
     */
    public static void setTrackUseCase(final InAppMessagingActionTrackerImpl inAppMessageManager, final TrackMessageViewUseCase trackMessageViewUseCase) {
        inAppMessageManager.trackMessageViewUseCase = trackMessageViewUseCase;
    }
}
