package app.di;

import android.content.Context;

import sync.SyncHelper;

public final class PurchaseSyncFactory implements xj.d_2<SyncHelper> {
  private final ScreenModule module;

  private final sl.a_2<Context> contextProvider;

  public PurchaseSyncFactory(ScreenModule module, sl.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncHelper get() {
    return provideSyncHelper(module, contextProvider.get());
  }

  public static PurchaseSyncFactory create(ScreenModule module,
      sl.a_2<Context> contextProvider) {
    return new PurchaseSyncFactory(module, contextProvider);
  }

  public static SyncHelper provideSyncHelper(ScreenModule instance, Context context) {
    return xj.f_2.e(instance.provideSyncHelper(context));
  }
}
