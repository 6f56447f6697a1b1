package com.lanvonex.mobile.components.hub;

import com.lanvonex.core.component.hub.TabNavigationViewStateFactory;

import factories.Factory;
import factories.Preconditions;

public final class HubFactory implements Factory<TabNavigationViewStateFactory> {
    public static TabNavigationViewStateFactory create(GoogleAnalyticsProvider instance) {
        return Preconditions.checkNotNull(instance.createTabNavigationViewStateFactory());
    }
}
