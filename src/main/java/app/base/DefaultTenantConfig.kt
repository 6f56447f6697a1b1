/*
 * Concrete TenantConfig that adds nothing, keeping every inherited tenant and base lookup.
 */
package app.base

import app.config2.ConfigStore

class DefaultTenantConfig(appPrefs: AppPreferences, tenantsPrefs: ConfigStore) : TenantConfig(appPrefs, tenantsPrefs)
