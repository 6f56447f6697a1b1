package com.lanvonex.core.dagger.application;

import app.network.ZapiErrorMapper;

import com.google.gson.Gson;

import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class JsonParserFactory implements d_2<ZapiErrorMapper> {
  private final NetworkModule2 module;

  private final a_2<Gson> gsonProvider;

  public JsonParserFactory(NetworkModule2 module, a_2<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ZapiErrorMapper get() {
    return provideJsonParser(module, gsonProvider.get());
  }

  public static JsonParserFactory create(NetworkModule2 module, a_2<Gson> gsonProvider) {
    return new JsonParserFactory(module, gsonProvider);
  }

  public static ZapiErrorMapper provideJsonParser(NetworkModule2 instance, Gson gson) {
    return f_2.e(instance.provideZapiExceptionFactory(gson));
  }

}
