/*
 * Supplies a SyncHelper from ScreenModule.provideSyncHelper, using the Context read from its
 * provider on each get(). checkNotNullFromProvides throws on a null result.
 */
package app.di;

import android.content.Context;

import sync.SyncHelper;

public final class PurchaseSyncFactory implements dagger.internal.Factory<SyncHelper> {
  private final ScreenModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public PurchaseSyncFactory(ScreenModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncHelper get() {
    // Nothing is cached here, so every call asks the module for a SyncHelper again and resolves
    // the Context first.
    return provideSyncHelper(module, contextProvider.get());
  }

  public static PurchaseSyncFactory create(ScreenModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new PurchaseSyncFactory(module, contextProvider);
  }

  public static SyncHelper provideSyncHelper(ScreenModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSyncHelper(context));
  }
}
