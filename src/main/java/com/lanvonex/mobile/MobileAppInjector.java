/*
 * Writes two dependencies into a MobileApp's fields, the cast component and the Appboy
 * initializer, with each setter assigning its argument directly.
 */
package com.lanvonex.mobile;

import app.cast3.CastComponent;

public final class MobileAppInjector {
  public static void setJalneNixComponent(MobileApp instance, CastComponent jalneNixComponent) {
    instance.jalneNixComponent = jalneNixComponent;
  }

  public static void setNotifications(MobileApp instance, AppboyInitializer notifications) {
    instance.notifications = notifications;
  }
}
