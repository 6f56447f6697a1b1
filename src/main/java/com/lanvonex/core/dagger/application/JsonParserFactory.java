/*
 * Supplies a ZapiErrorMapper that NetworkModule2.provideZapiExceptionFactory builds around a Gson
 * instance. get() resolves Gson once per call, and the static provideJsonParser throws
 * NullPointerException on a null module result. EpgRemoteSourceFactory takes this mapper type as
 * its third module argument.
 */
package com.lanvonex.core.dagger.application;

import app.network.ZapiErrorMapper;

import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonParserFactory implements Factory<ZapiErrorMapper> {
  private final NetworkModule2 module;

  private final Provider<Gson> gsonProvider;

  public JsonParserFactory(NetworkModule2 module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ZapiErrorMapper get() {
    return provideJsonParser(module, gsonProvider.get());
  }

  public static JsonParserFactory create(NetworkModule2 module, Provider<Gson> gsonProvider) {
    return new JsonParserFactory(module, gsonProvider);
  }

  public static ZapiErrorMapper provideJsonParser(NetworkModule2 instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideZapiExceptionFactory(gson));
  }

}
