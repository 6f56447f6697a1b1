package com.lanvonex.core.dagger.application;

import android.content.Context;

import app.function.l_2;
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig;
import tracker.Tracker;
import okhttp3.w_2;
import sl.a_2;
import tl.c0_2;
import xj.d_2;
import xj.f_2;

public final class AdvertisingClientFactory implements d_2<Tracker> {
  private final FenriVexModule module;

  private final a_2<Context> contextProvider;

  private final a_2<l_2<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<w_2>, c0_2>> eventSinkProvider;

  public AdvertisingClientFactory(FenriVexModule module, a_2<Context> contextProvider,
      a_2<l_2<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<w_2>, c0_2>> eventSinkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public Tracker get() {
    return provideAdvertisingClient(module, contextProvider.get(), eventSinkProvider.get());
  }

  public static AdvertisingClientFactory create(FenriVexModule module,
      a_2<Context> contextProvider,
      a_2<l_2<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<w_2>, c0_2>> eventSinkProvider) {
    return new AdvertisingClientFactory(module, contextProvider, eventSinkProvider);
  }

  public static Tracker provideAdvertisingClient(FenriVexModule instance, Context context,
      l_2<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<w_2>, c0_2> eventSink) {
    return f_2.e(instance.createFenriVex(context, eventSink));
  }

}
