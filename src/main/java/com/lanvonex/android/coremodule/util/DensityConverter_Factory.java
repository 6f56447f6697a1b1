package com.lanvonex.android.coremodule.util;

import android.content.Context;

public final class DensityConverter_Factory implements app.json.Factory<DensityConverter> {
  private final inject.Provider<Context> contextProvider;

  public DensityConverter_Factory(inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DensityConverter_Factory create(inject.Provider<Context> contextProvider) {
    return new DensityConverter_Factory(contextProvider);
  }

  public static DensityConverter newInstance(Context dp) {
    return new DensityConverter(dp);
  }

  @Override
  public DensityConverter get() {
    return newInstance(contextProvider.get());
  }
}
