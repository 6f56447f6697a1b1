package com.lanvonex.core.dagger.application;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class FirebaseAnalyticsFactory implements d_2<FirebaseAnalytics> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public FirebaseAnalyticsFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static FirebaseAnalyticsFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule instance, Context context) {
    return f_2.e(instance.provideFirebaseAnalytics(context));
  }

}
