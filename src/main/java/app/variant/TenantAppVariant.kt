/*
 * Answers the AppVariant questions from the tenant configuration, except versionName, which comes
 * from the build config.
 */
package app.variant

import app.base.AppVariant
import app.base.DefaultTenantConfig
import logging.BuildConfigProvider

/**
 * The installed variant as the tenant configuration describes it.
 */
class TenantAppVariant(
    private val tenantConfig: DefaultTenantConfig,
    private val buildConfigProvider: BuildConfigProvider
) : AppVariant {

    override val versionName: String
        get() = buildConfigProvider.versionName

    override val isOffline: Boolean
        get() = tenantConfig.supportsOffline()

    override fun supportsDownloads(): Boolean = tenantConfig.supportsDownloads()

    override fun supportsPurchase(): Boolean = tenantConfig.supportsPurchase()

    /**
     * External content counts as supported only when the tenant lists the "external_app" page
     * type.
     */
    override fun supportsExternalContent(): Boolean =
        tenantConfig.supportedPageTypes.contains(PAGE_TYPE_EXTERNAL_APP)

    /**
     * Local storage follows the same tenant flag as downloads.
     */
    override fun hasLocalStorage(): Boolean = tenantConfig.supportsDownloads()

    private companion object {
        const val PAGE_TYPE_EXTERNAL_APP = "external_app"
    }
}
