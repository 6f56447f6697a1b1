/*
 * Exposes the module's tab navigation view-state factory through one static call, and Dagger's
 * null check rejects a null result.
 */
package com.lanvonex.mobile.components.hub;

import com.lanvonex.core.component.hub.TabNavigationViewStateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HubFactory {
    public static TabNavigationViewStateFactory create(HubModule instance) {
        return Preconditions.checkNotNull(instance.createTabNavigationViewStateFactory());
    }
}
