package app.di;

import android.content.Context;

import com.lanvonex.in_app_messaging.data.MessageTopicsSource;
import com.lanvonex.in_app_messaging.data.RefreshIntervalConfig;
import com.lanvonex.in_app_messaging.manager.InAppMessagingManager;

import tracking.ZTracker;
import bridge.BridgeTracker;

public final class InAppMessageManagerFactory implements dagger.internal.Factory<InAppMessagingManager> {
  public static InAppMessagingManager provideInAppMessageManager(ActivityModule instance,
      Context context, MessageTopicsSource messageTopicsSource, ZTracker tracker, RefreshIntervalConfig refreshIntervalConfig,
      BridgeTracker mcTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideInAppMessageManager(context, messageTopicsSource, tracker, refreshIntervalConfig, mcTracker));
  }
}
