/*
 * Dagger-style factory for ZapiServiceStarter: get pulls a Context from the provider and builds a
 * new starter on each call, with no caching in this class. create wraps a provider, and
 * newInstance builds a starter directly from a Context.
 */
package com.lanvonex.core.service;

import android.content.Context;

public final class ZapiServiceStarterFactory implements dagger.internal.Factory<ZapiService.ZapiServiceStarter> {
    private final javax.inject.Provider<Context> contextProvider;

    public ZapiServiceStarterFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ZapiServiceStarterFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ZapiServiceStarterFactory(contextProvider);
    }

    public static ZapiService.ZapiServiceStarter newInstance(Context context) {
        return new ZapiService.ZapiServiceStarter(context);
    }

    @Override
    public ZapiService.ZapiServiceStarter get() {
        return newInstance(contextProvider.get());
    }
}
