// Local stand-in for the Appboy (Braze) messaging SDK: the push subscription states.
package com.appboy.enums;

public enum NotificationSubscriptionType {
    OPTED_IN,
    SUBSCRIBED,
    UNSUBSCRIBED
}
