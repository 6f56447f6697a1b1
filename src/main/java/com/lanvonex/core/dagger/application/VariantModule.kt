/*
 * Builds the tenant config from app and tenant prefs and copies its app id into dev settings.
 */
package com.lanvonex.core.dagger.application

import app.core.AppConfig
import app.base.AppPreferences
import app.base.DefaultTenantConfig
import app.config2.ConfigStore

class VariantModule {

    fun provideVariant(
        appPrefs: AppPreferences,
        tenantsPrefs: ConfigStore,
        devSettingsHelper: AppConfig
    ): DefaultTenantConfig {
        val variant = DefaultTenantConfig(appPrefs, tenantsPrefs)
        // A null appId leaves the dev setting's current value untouched.
        if (variant.appId != null) {
            devSettingsHelper.appId = variant.appId
        }
        return variant
    }
}
