/*
 * Supplies a String taken from AppModule.provideAppName, rejecting a null result with
 * NullPointerException.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyFactory implements Factory<String> {
  private final AppModule module;

  public ApiKeyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiKey(module);
  }

  public static ApiKeyFactory create(AppModule module) {
    return new ApiKeyFactory(module);
  }

  public static String provideApiKey(AppModule instance) {
    // Takes no inputs beyond the module, so the result depends only on what provideAppName
    // returns.
    return Preconditions.checkNotNullFromProvides(instance.provideAppName());
  }

}
