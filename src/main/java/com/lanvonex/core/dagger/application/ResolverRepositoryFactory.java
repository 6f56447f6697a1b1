/*
 * Supplies a RecordingDataSource by passing the ContentResolver from its provider to
 * AppModule.provideContentProvider. get() resolves the resolver on each call and forwards it to
 * the static provide.
 */
package com.lanvonex.core.dagger.application;

import android.content.ContentResolver;
import recording2.RecordingDataSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResolverRepositoryFactory implements Factory<RecordingDataSource> {
  private final AppModule module;

  private final Provider<ContentResolver> resolverProvider;

  public ResolverRepositoryFactory(AppModule module, Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  public static ResolverRepositoryFactory create(AppModule module,
      Provider<ContentResolver> resolverProvider) {
    return new ResolverRepositoryFactory(module, resolverProvider);
  }

  public static RecordingDataSource provide(AppModule instance, ContentResolver resolver) {
    // A null data source from the module is turned into NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContentProvider(resolver));
  }

  @Override
  public RecordingDataSource get() {
    // The resolver is the type ContentResolverFactory supplies, and it is fetched again on every
    // call.
    return provide(module, resolverProvider.get());
  }
}
