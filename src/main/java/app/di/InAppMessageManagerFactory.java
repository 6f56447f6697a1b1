/*
 * Assembles the in-app messaging manager. get() resolves a Context, a MessageTopicsSource, a
 * ZTracker, a RefreshIntervalConfig and a BridgeTracker from their providers and passes them to
 * ActivityModule.provideInAppMessageManager. The module builds an InAppMessagingManagerImpl and
 * adds the dispatcher from AppDispatchers itself. The topic source and the refresh interval are
 * the types that InAppMessageRepositoryFactory and InAppMessageDataFactory supply from the same
 * module.
 */
package app.di;

import android.content.Context;

import com.lanvonex.in_app_messaging.data.MessageTopicsSource;
import com.lanvonex.in_app_messaging.data.RefreshIntervalConfig;
import com.lanvonex.in_app_messaging.manager.InAppMessagingManager;

import tracking.ZTracker;
import bridge.BridgeTracker;

public final class InAppMessageManagerFactory implements dagger.internal.Factory<InAppMessagingManager> {
  private final ActivityModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<MessageTopicsSource> messageTopicsSourceProvider;

  private final javax.inject.Provider<ZTracker> trackerProvider;

  private final javax.inject.Provider<RefreshIntervalConfig> refreshIntervalConfigProvider;

  /**
   * Supplies the BridgeTracker, which goes last in the module call, after the refresh config.
   */
  private final javax.inject.Provider<BridgeTracker> mcTrackerProvider;

  public InAppMessageManagerFactory(ActivityModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<MessageTopicsSource> messageTopicsSourceProvider, javax.inject.Provider<ZTracker> trackerProvider, javax.inject.Provider<RefreshIntervalConfig> refreshIntervalConfigProvider, javax.inject.Provider<BridgeTracker> mcTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messageTopicsSourceProvider = messageTopicsSourceProvider;
    this.trackerProvider = trackerProvider;
    this.refreshIntervalConfigProvider = refreshIntervalConfigProvider;
    this.mcTrackerProvider = mcTrackerProvider;
  }

  @Override
  public InAppMessagingManager get() {
    // Java evaluates these arguments left to right, so if resolving an earlier dependency throws,
    // the later providers are never called and no manager is built.
    return provideInAppMessageManager(module, contextProvider.get(), messageTopicsSourceProvider.get(), trackerProvider.get(), refreshIntervalConfigProvider.get(), mcTrackerProvider.get());
  }

  public static InAppMessageManagerFactory create(ActivityModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<MessageTopicsSource> messageTopicsSourceProvider, javax.inject.Provider<ZTracker> trackerProvider, javax.inject.Provider<RefreshIntervalConfig> refreshIntervalConfigProvider, javax.inject.Provider<BridgeTracker> mcTrackerProvider) {
    return new InAppMessageManagerFactory(module, contextProvider, messageTopicsSourceProvider, trackerProvider, refreshIntervalConfigProvider, mcTrackerProvider);
  }

  public static InAppMessagingManager provideInAppMessageManager(ActivityModule instance,
      Context context, MessageTopicsSource messageTopicsSource, ZTracker tracker, RefreshIntervalConfig refreshIntervalConfig,
      BridgeTracker mcTracker) {
    // The module builds a new manager on each call, so any sharing across the activity depends on
    // the scope the graph gives this binding.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideInAppMessageManager(context, messageTopicsSource, tracker, refreshIntervalConfig, mcTracker));
  }
}
