/*
 * Creates AppVersionProvider instances, each from the detector that buildConfigProvider yields
 * when get is called.
 */
package app.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppVersionProvider_Factory implements Factory<AppVersionProvider> {
  private final Provider<AmazonDeviceDetector> buildConfigProvider;

  public AppVersionProvider_Factory(Provider<AmazonDeviceDetector> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public AppVersionProvider get() {
    return newInstance(buildConfigProvider.get());
  }

  public static AppVersionProvider_Factory create(Provider<AmazonDeviceDetector> buildConfigProvider) {
    return new AppVersionProvider_Factory(buildConfigProvider);
  }

  /**
   * Builds directly from a detector already at hand; get goes through it, so every get returns a
   * new AppVersionProvider.
   */
  public static AppVersionProvider newInstance(AmazonDeviceDetector buildConfig) {
    return new AppVersionProvider(buildConfig);
  }
}
