package app.di;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterFactory implements xj.d_2<LayoutInflater> {
  private final ActivityModule module;

  private final sl.a_2<Context> contextProvider;

  public LayoutInflaterFactory(ActivityModule module, sl.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    return provideLayoutInflater(module, contextProvider.get());
  }

  public static LayoutInflaterFactory create(ActivityModule module,
      sl.a_2<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }

  public static LayoutInflater provideLayoutInflater(ActivityModule instance, Context context) {
    return xj.f_2.e(instance.provideLayoutInflater(context));
  }
}
