/*
 * Dagger factory that builds DeviceIdentifier from injected Resources and AppVariant. get() pulls
 * a value from each provider on every call and returns a new DeviceIdentifier each time, while
 * create() wraps the providers and newInstance() calls the constructor directly.
 */
package com.lanvonex.core.model;

import android.content.res.Resources;

import app.base.AppVariant;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceIdentifier_Factory implements Factory<DeviceIdentifier> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<AppVariant> variantProvider;

    public DeviceIdentifier_Factory(
            Provider<Resources> resourcesProvider, Provider<AppVariant> variantProvider) {
        this.resourcesProvider = resourcesProvider;
        this.variantProvider = variantProvider;
    }

    @Override
    public DeviceIdentifier get() {
        // Both providers are queried here at call time, not when the factory is built.
        return newInstance(resourcesProvider.get(), variantProvider.get());
    }

    public static DeviceIdentifier_Factory create(
            Provider<Resources> resourcesProvider, Provider<AppVariant> variantProvider) {
        return new DeviceIdentifier_Factory(resourcesProvider, variantProvider);
    }

    public static DeviceIdentifier newInstance(Resources resources, AppVariant variant) {
        return new DeviceIdentifier(resources, variant);
    }
}
