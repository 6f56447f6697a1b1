/*
 * Provides the LanvonexRoomDatabase from AppModule.provideDatabase, given the Context from
 * contextProvider. This factory does no caching of its own: every get() resolves the Context and
 * calls provideDatabase again. A null database is rejected by checkNotNullFromProvides.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;

import com.lanvonex.core.room.LanvonexRoomDatabase;

public final class RoomDatabaseFactory implements dagger.internal.Factory<LanvonexRoomDatabase> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public RoomDatabaseFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static RoomDatabaseFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new RoomDatabaseFactory(module, contextProvider);
  }

  public static LanvonexRoomDatabase provide(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }

  @Override
  public LanvonexRoomDatabase get() {
    return provide(module, contextProvider.get());
  }
}
