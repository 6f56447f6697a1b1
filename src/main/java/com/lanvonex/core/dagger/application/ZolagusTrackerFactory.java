/*
 * Supplies a Tracker built by PaTrackerModule.createPaTracker from a Context, a configuration
 * function and a SessionManager, each taken from its own provider. The constructor and create only
 * store the providers. get() resolves them in that order on every call and passes them to the
 * static provideZolagusTracker, which applies Dagger's null check to the module's result.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Interceptor;
import session2.SessionManager;
import tracker.Tracker;

public final class ZolagusTrackerFactory implements Factory<Tracker> {
  private final PaTrackerModule module;

  private final Provider<Context> contextProvider;

  /**
   * The expected function takes a ZolagusTrackerConfig.ConfigBuilder of okhttp Interceptor, not
   * the ParamsBuilder function that ZolagusSenderFactory supplies. The two cannot be wired into
   * each other without a type mismatch.
   */
  private final Provider<Function1<ZolagusTrackerConfig.ConfigBuilder<Interceptor>, Unit>> senderProvider;

  /**
   * Despite the field name, this holds a SessionManager provider. It becomes the third argument to
   * createPaTracker.
   */
  private final Provider<SessionManager> analyticsProvider;

  public ZolagusTrackerFactory(PaTrackerModule module, Provider<Context> contextProvider,
      Provider<Function1<ZolagusTrackerConfig.ConfigBuilder<Interceptor>, Unit>> senderProvider,
      Provider<SessionManager> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.senderProvider = senderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ZolagusTrackerFactory create(PaTrackerModule module,
      Provider<Context> contextProvider,
      Provider<Function1<ZolagusTrackerConfig.ConfigBuilder<Interceptor>, Unit>> senderProvider,
      Provider<SessionManager> analyticsProvider) {
    return new ZolagusTrackerFactory(module, contextProvider, senderProvider, analyticsProvider);
  }

  public static Tracker provideZolagusTracker(PaTrackerModule module, Context context,
      Function1<ZolagusTrackerConfig.ConfigBuilder<Interceptor>, Unit> sender, SessionManager analytics) {
    return Preconditions.checkNotNullFromProvides(module.createPaTracker(context, sender, analytics));
  }

  @Override
  public Tracker get() {
    return provideZolagusTracker(module, contextProvider.get(), senderProvider.get(), analyticsProvider.get());
  }
}
