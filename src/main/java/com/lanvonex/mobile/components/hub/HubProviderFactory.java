/*
 * Builds the hub page loader by handing the page data source, the page mapper and the error mapper
 * to the module, then throws if the module returns null.
 */
package com.lanvonex.mobile.components.hub;

import app.network.ZapiErrorMapper;

import com.lanvonex.core.component.hub.HubPageLoader;
import com.lanvonex.core.component.hub.HubPageMapper;
import com.lanvonex.core.component.hub.PageZapiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HubProviderFactory {
    public static HubPageLoader create(HubModule instance, PageZapiDataSource zapiSource, HubPageMapper mapper, ZapiErrorMapper zapiErrorMapper) {
        return Preconditions.checkNotNull(instance.createPageLoader(zapiSource, mapper, zapiErrorMapper));
    }
}
