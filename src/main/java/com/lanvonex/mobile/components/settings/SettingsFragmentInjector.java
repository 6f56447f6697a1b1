/*
 * Sets dependencies into a SettingsFragment by plain field assignment: each static method writes
 * its one argument into one field of the given fragment and does nothing else. Go by the parameter
 * type and the target field rather than the method name; for example, injectSchedulers stores a
 * SessionManager in urlProvider, and injectNavigator stores a DialogPresenter in dialogFactory.
 * The direct writes need the fragment's fields to be visible within this package.
 */
package com.lanvonex.mobile.components.settings;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;

import app.data.AppVersionProvider;
import app.data.DialogPresenter;
import app.data.StringResolver;

import app.toast.ToastFactory;

import session2.SessionManager;

import app.tracking.AppboyManager;
import app.tracking.TrackingDispatcher;

import app.zapi.service.GsonFactory;

/**
 * Holds no state of its own. A fragment field stays unset until its matching method runs, and
 * calling the same method again replaces the earlier value.
 */
public final class SettingsFragmentInjector {
    public static void injectNavigator(SettingsFragment toBeInjected, DialogPresenter value) {
        toBeInjected.dialogFactory = value;
    }

    public static void injectSettingsStore(SettingsFragment toBeInjected,
            AppPreferences value) {
        toBeInjected.settingsPrefs = value;
    }

    public static void injectPlaybackController(SettingsFragment toBeInjected,
            AppboyManager value) {
        toBeInjected.appboyManager = value;
    }

    public static void injectAccountService(SettingsFragment toBeInjected,
            AppVersionProvider value) {
        toBeInjected.versionInfo = value;
    }

    public static void injectSubscriptionService(SettingsFragment toBeInjected,
            GsonFactory value) {
        toBeInjected.prefsStorage = value;
    }

    public static void injectSettingsPresenter(SettingsFragment toBeInjected,
            SettingsPresenter value) {
        toBeInjected.presenter = value;
    }

    public static void injectResourceProvider(SettingsFragment toBeInjected,
            StringResolver value) {
        toBeInjected.stringHelper = value;
    }

    public static void injectUserRepository(SettingsFragment toBeInjected,
            ToastFactory value) {
        toBeInjected.toaster = value;
    }

    public static void injectTracker(SettingsFragment toBeInjected,
            TrackingDispatcher value) {
        toBeInjected.analyticsTracker = value;
    }

    public static void injectFeatureFlags(SettingsFragment toBeInjected,
            DefaultTenantConfig value) {
        toBeInjected.appConfig = value;
    }

    public static void injectSchedulers(SettingsFragment toBeInjected,
            SessionManager value) {
        toBeInjected.urlProvider = value;
    }

    public static void injectConsentService(SettingsFragment toBeInjected,
            SessionRetrofitService value) {
        toBeInjected.apiService = value;
    }
}
