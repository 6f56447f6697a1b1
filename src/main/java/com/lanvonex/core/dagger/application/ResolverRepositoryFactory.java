package com.lanvonex.core.dagger.application;

import android.content.ContentResolver;
import recording2.RecordingDataSource;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ResolverRepositoryFactory implements d_2<RecordingDataSource> {
  private final AppModule module;

  private final a_2<ContentResolver> resolverProvider;

  public ResolverRepositoryFactory(AppModule module, a_2<ContentResolver> resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  public static ResolverRepositoryFactory create(AppModule module,
      a_2<ContentResolver> resolverProvider) {
    return new ResolverRepositoryFactory(module, resolverProvider);
  }

  public static RecordingDataSource provide(AppModule instance, ContentResolver resolver) {
    return f_2.e(instance.provideContentProvider(resolver));
  }

  @Override
  public RecordingDataSource get() {
    return provide(module, resolverProvider.get());
  }
}
