package app.di;

import android.content.Context;

import com.lanvonex.android.iab.crossgrading.CrossGrader;

public final class CrossgradingFactory implements xj.d_2<CrossGrader> {
  private final ScreenModule module;

  private final sl.a_2<Context> contextProvider;

  public CrossgradingFactory(ScreenModule module, sl.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrossGrader get() {
    return provideCrossgrading(module, contextProvider.get());
  }

  public static CrossgradingFactory create(ScreenModule module,
      sl.a_2<Context> contextProvider) {
    return new CrossgradingFactory(module, contextProvider);
  }

  public static CrossGrader provideCrossgrading(ScreenModule instance, Context context) {
    return xj.f_2.e(instance.provideCrossgrading(context));
  }
}
