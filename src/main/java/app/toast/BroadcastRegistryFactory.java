/*
 * Dagger factory that builds a new AnalyticsTracker from the provided Context on each get() call;
 * newInstance() builds one directly from a Context without a provider.
 */
package app.toast;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BroadcastRegistryFactory implements Factory<AnalyticsTracker> {
  private final Provider<Context> contextProvider;

  public BroadcastRegistryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return newInstance(contextProvider.get());
  }

  public static BroadcastRegistryFactory create(Provider<Context> contextProvider) {
    return new BroadcastRegistryFactory(contextProvider);
  }

  public static AnalyticsTracker newInstance(Context context) {
    return new AnalyticsTracker(context);
  }
}
