/*
 * Writes the tenant config into OverlayFragment's package-visible userSession field, unchecked.
 */
package com.lanvonex.mobile.fragments;

import app.base.DefaultTenantConfig;

public final class OverlayFragmentInjector {
    public static void injectUserSession(OverlayFragment t, DefaultTenantConfig defaultTenantConfig) {
        t.userSession = defaultTenantConfig;
    }
}
