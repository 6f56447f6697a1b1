/*
 * Supplies a LayoutInflater by asking the provided Context for its LAYOUT_INFLATER_SERVICE through
 * ActivityModule. checkNotNullFromProvides throws if that lookup yields null.
 */
package app.di;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterFactory implements dagger.internal.Factory<LayoutInflater> {
  private final ActivityModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public LayoutInflaterFactory(ActivityModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    // The inflater follows the Context it came from, so an activity Context yields an inflater
    // that applies that activity's theme.
    return provideLayoutInflater(module, contextProvider.get());
  }

  public static LayoutInflaterFactory create(ActivityModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }

  public static LayoutInflater provideLayoutInflater(ActivityModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLayoutInflater(context));
  }
}
