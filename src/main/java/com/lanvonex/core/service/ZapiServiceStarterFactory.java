package com.lanvonex.core.service;

import android.content.Context;

public final class ZapiServiceStarterFactory implements xj.d_2<ZapiService.ZapiServiceStarter> {
    private final sl.a_2<Context> contextProvider;

    public ZapiServiceStarterFactory(sl.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ZapiServiceStarterFactory create(sl.a_2<Context> contextProvider) {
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
