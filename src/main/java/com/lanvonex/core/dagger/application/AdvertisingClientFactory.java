/*
 * Produces the Tracker that FenriVexModule.createFenriVex builds from an Android Context and a
 * function that configures a TeldaBexTrackerConfig builder. get() resolves both providers and
 * passes them to the static provideAdvertisingClient, which throws NullPointerException if the
 * module returns null. The event-sink provider's type is the one AdEventSinkFactory supplies.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig;
import tracker.Tracker;
import okhttp3.Interceptor;
import javax.inject.Provider;
import kotlin.Unit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertisingClientFactory implements Factory<Tracker> {
  private final FenriVexModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get(); the function it yields is handed to the module, not applied by this
   * factory.
   */
  private final Provider<Function1<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>, Unit>> eventSinkProvider;

  public AdvertisingClientFactory(FenriVexModule module, Provider<Context> contextProvider,
      Provider<Function1<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>, Unit>> eventSinkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public Tracker get() {
    return provideAdvertisingClient(module, contextProvider.get(), eventSinkProvider.get());
  }

  public static AdvertisingClientFactory create(FenriVexModule module,
      Provider<Context> contextProvider,
      Provider<Function1<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>, Unit>> eventSinkProvider) {
    return new AdvertisingClientFactory(module, contextProvider, eventSinkProvider);
  }

  public static Tracker provideAdvertisingClient(FenriVexModule instance, Context context,
      Function1<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>, Unit> eventSink) {
    return Preconditions.checkNotNullFromProvides(instance.createFenriVex(context, eventSink));
  }

}
