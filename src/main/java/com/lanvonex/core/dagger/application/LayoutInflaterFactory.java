/*
 * Builds a LayoutInflater through AppModule.provideLayoutInflater from the Context supplied by
 * contextProvider. get() resolves the Context and calls the static provide method. That method
 * rejects a null inflater with a NullPointerException. The inflater's behaviour depends on which
 * Context the graph binds.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterFactory implements dagger.internal.Factory<LayoutInflater> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public LayoutInflaterFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LayoutInflaterFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }

  public static LayoutInflater provide(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLayoutInflater(context));
  }

  @Override
  public LayoutInflater get() {
    return provide(module, contextProvider.get());
  }
}
