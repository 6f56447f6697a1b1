/*
 * Dagger factory that builds a SmartBufferManager from AppPreferences and a DeviceIdentifier. The
 * constructor keeps the two providers unresolved. get() reads each once per call, in that order,
 * and newInstance constructs a new SmartBufferManager from them. create is the static form of the
 * constructor.
 */
package com.lanvonex.core.player.buffer;

import app.base.AppPreferences;
import com.lanvonex.core.model.DeviceIdentifier;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BufferManagerFactory implements Factory<SmartBufferManager> {
  /**
   * storeProvider supplies the AppPreferences passed as the manager's first argument.
   */
  private final Provider<AppPreferences> storeProvider;

  private final Provider<DeviceIdentifier> deviceIdentifierProvider;

  public BufferManagerFactory(Provider<AppPreferences> storeProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider) {
    this.storeProvider = storeProvider;
    this.deviceIdentifierProvider = deviceIdentifierProvider;
  }

  @Override
  public SmartBufferManager get() {
    return newInstance(storeProvider.get(), deviceIdentifierProvider.get());
  }

  public static BufferManagerFactory create(Provider<AppPreferences> storeProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider) {
    return new BufferManagerFactory(storeProvider, deviceIdentifierProvider);
  }

  public static SmartBufferManager newInstance(AppPreferences store,
      DeviceIdentifier deviceIdentifier) {
    return new SmartBufferManager(store, deviceIdentifier);
  }
}
