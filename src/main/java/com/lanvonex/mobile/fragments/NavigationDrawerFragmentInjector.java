/*
 * Static setters that write each injected object into NavigationDrawerFragment's package-visible
 * fields with no checks. Several field names differ from the types they hold: featureToggles takes
 * the SessionManager, userSession takes the DefaultTenantConfig and sessionInfoRepository takes
 * the RecordingDataSource, so match by field.
 */
package com.lanvonex.mobile.fragments;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import app.core.SettingsStore;
import app.data.UriFactory;
import recording2.RecordingDataSource;
import session2.SessionManager;

/**
 * Holds only static methods, so no instance is needed.
 */
public final class NavigationDrawerFragmentInjector {
    public static void injectDataStore(NavigationDrawerFragment t, AppPreferences appPreferences) {
        t.dataStore = appPreferences;
    }

    public static void injectDrawerPresenter(NavigationDrawerFragment t, LogoPresenter logoPresenter) {
        t.drawerPresenter = logoPresenter;
    }

    public static void injectFeatureToggles(NavigationDrawerFragment t, SessionManager sessionManager) {
        t.featureToggles = sessionManager;
    }

    public static void injectProductCatalog(NavigationDrawerFragment t, UriFactory uriFactory) {
        t.productCatalog = uriFactory;
    }

    public static void injectSessionInfoRepository(NavigationDrawerFragment t, RecordingDataSource recordingDataSource) {
        t.sessionInfoRepository = recordingDataSource;
    }

    public static void injectSettingsStore(NavigationDrawerFragment t, SettingsStore settingsStore) {
        t.settingsStore = settingsStore;
    }

    public static void injectUserSession(NavigationDrawerFragment t, DefaultTenantConfig defaultTenantConfig) {
        t.userSession = defaultTenantConfig;
    }
}
