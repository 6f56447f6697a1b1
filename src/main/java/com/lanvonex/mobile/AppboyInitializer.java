/*
 * Sets up the Appboy SDK when initialize() runs. It silences SDK logging, configures the SDK with
 * a default notification channel name, registers Appboy's activity lifecycle listener and, on
 * Android 8.0 and newer, creates three low-importance notification channels. All strings, services
 * and callbacks come from the application object held since construction.
 */
package com.lanvonex.mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.configuration.AppboyConfig;
import com.appboy.support.AppboyLogger;

import mg.telma.tvplay.R;

import app.base.ApplicationComponentProvider;

public class AppboyInitializer {
  private ApplicationComponentProvider application;

  public AppboyInitializer(ApplicationComponentProvider application) {
    this.application = application;
  }

  private AppboyConfig createConfig() {
    return new AppboyConfig.Builder()
      .setDefaultNotificationChannelName(application.getString(R.string.notification_channel_name_fallback))
      .build();
  }

  /**
   * If a channel with this id already exists, creating it again does not change its importance, so
   * a repeated initialize() only refreshes the name.
   */
  private void createChannel(NotificationManager notificationManager, String id, String name) {
    NotificationChannel channel = new NotificationChannel(
      id,
      name,
      NotificationManager.IMPORTANCE_LOW
    );

    notificationManager.createNotificationChannel(channel);
  }

  public void initialize() {
    // Integer.MAX_VALUE is above every android.util.Log priority, so no SDK message passes the
    // threshold.
    AppboyLogger.setLogLevel(Integer.MAX_VALUE);

    Appboy.configure(application, createConfig());
    application.registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener());

    // NotificationChannel and createNotificationChannel exist only from API 26, so older devices
    // skip channel setup entirely.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      NotificationManager notificationManager =
        (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

      // The id strings identify the channels on the device, so changing an id creates a new
      // channel and leaves the old one in system settings.
      createChannel(
        notificationManager,
        "tv_tipps",
        application.getString(R.string.notification_channel_name_program_tips)
      );

      createChannel(
        notificationManager,
        "promotions",
        application.getString(R.string.notification_channel_name_promotions)
      );

      createChannel(
        notificationManager,
        "lanvonex_updates",
        application.getString(R.string.notification_channel_name_service_updates)
      );
    }
  }
}
