// Local stand-in for the Appboy (Braze) messaging SDK: the user's push subscription, kept in memory.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

public class AppboyUser {
    private NotificationSubscriptionType pushSubscription = NotificationSubscriptionType.SUBSCRIBED;

    public synchronized boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        pushSubscription = type;
        return true;
    }

    public synchronized NotificationSubscriptionType getPushNotificationSubscriptionType() {
        return pushSubscription;
    }
}
