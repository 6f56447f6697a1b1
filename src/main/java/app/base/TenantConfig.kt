/*
 * Parses an optional JSON tenant configuration from a ConfigStore when the object is built, then
 * answers feature, link, contact and tracking queries from it. Overrides of BaseConfig prefer the
 * tenant value and fall back to the base implementation when the tenant value is missing. Getters
 * without a base counterpart return null, an empty string, false or NO_SHOP instead. Some queries
 * are built on others: hasShop and isShopEnabled on getShopType, isSsoEnabled on getSsoProviders,
 * and appboyEnabled on isTablet.
 */
package app.base

import com.google.gson.Gson
import com.lanvonex.core.model.ShopType
import com.lanvonex.core.model.SsoProvider
import app.config2.ConfigStore
import app.tracking.Environment2
import app.tracking.NameProvider

open class TenantConfig(appPrefs: AppPreferences, tenantsPrefs: ConfigStore) : BaseConfig(appPrefs) {

    // Parsed tenant configuration; values found here take precedence over the base defaults
    private var tenantConfig: tenant.config.TenantConfig? = tenantsPrefs.takeIf { it.hasConfig() }?.let {
        // When the store has no config, this is null and every query takes its fallback; malformed
        // JSON makes Gson throw, so construction fails.
        Gson().fromJson(it.config, tenant.config.TenantConfig::class.java)
    }

    /**
     * The elvis operator only falls back on null, so a tenant that explicitly disables a flag
     * overrides a base default of true.
     */
    override fun supportsDownloads(): Boolean = tenantConfig?.client?.isLauncher?.isEnabled ?: super.supportsDownloads()

    override fun showsOnboarding(): Boolean = tenantConfig?.features?.jalnenix?.dynamicIcon?.isEnabled ?: super.showsOnboarding()

    /**
     * Yields an empty string rather than null when the tenant or its zapi section is absent.
     */
    open val variantId: String get() = tenantConfig?.client?.zapi?.appId ?: ""

    open fun getSupportEmail(): String? = tenantConfig?.emails?.support?.takeIf { it.isNotBlank() }

    open fun getFeedbackEmail(): String? = tenantConfig?.emails?.feedback?.takeIf { it.isNotBlank() }

    /**
     * Requires enabled to be exactly true; a missing enabled value counts as off, and a blank
     * client id is reported as null.
     */
    open fun getGoogleClientId(): String? = tenantConfig?.client?.googleOneTap?.takeIf { it.enabled == true }?.options?.serverClientId?.takeIf { it.isNotBlank() }

    open fun getImprintUrl(): String? = tenantConfig?.links?.imprint?.takeIf { it.isNotBlank() }

    open fun getHelpUrl(): String? = tenantConfig?.links?.help?.takeIf { it.isNotBlank() }

    open fun getShopType(): ShopType {
        // Matching is exact and case-sensitive, so "ZRS", a missing value or any other string all
        // yield NO_SHOP.
        return when (tenantConfig?.features?.shop?.options?.shopType) {
            "zrs" -> ShopType.ZRS
            "operator" -> ShopType.OPERATOR
            else -> ShopType.NO_SHOP
        }
    }

    open fun getAppTid(): String = tenantConfig?.client?.zapi?.appTid ?: ""

    /**
     * Comparing with true turns a missing section into false.
     */
    open fun isTrialActive(): Boolean = tenantConfig?.features?.nativePasswordReset?.isEnabled == true

    open fun hasSignUp(): Boolean = tenantConfig?.features?.signUp?.isEnabled == true

    open fun hasShop(): Boolean = getShopType() != ShopType.NO_SHOP

    /**
     * Ids with no matching SsoProvider are dropped, while order and duplicates are kept. For
     * example, a list of one unknown id and one known id yields a single provider.
     */
    override fun getSsoProviders(): List<SsoProvider> = tenantConfig?.features?.sso?.takeIf { it.enabled == true }?.options?.providers
        .orEmpty().mapNotNull { id -> SsoProvider.values().find { it.id == id } }

    /** The login screen offers its SSO section when the tenant names any provider. */
    open fun isSsoEnabled(): Boolean = getSsoProviders().isNotEmpty()

    /** Whether the login screen hides its native e-mail and password form (the tenant has no native login). */
    open fun isRegistrationHidden(): Boolean = tenantConfig?.features?.nativeLogin?.enabled != true

    /** Whether the tenant offers account recovery: the login screen then shows "forgot password". */
    open fun isAccountLocked(): Boolean = tenantConfig?.features?.accountRecovery?.isEnabled == true

    open fun hasSupportContact(): Boolean {
        val showPrivacyPolicy = tenantConfig?.features?.loginLegalInfo?.isEnabled == true
        // Both links must be non-empty. A whitespace-only link still counts here, unlike the
        // isNotBlank checks in the URL getters.
        return showPrivacyPolicy && !tenantConfig?.links?.terms.isNullOrEmpty() && !tenantConfig?.links?.privacy.isNullOrEmpty()
    }

    override fun isCrashReportingEnabled(): Boolean = tenantConfig?.metrics?.crashReporting?.isEnabled ?: super.isCrashReportingEnabled()

    fun isCastEnabled(): Boolean = tenantConfig?.features?.jalnenix?.chromecast?.enabled == true

    /**
     * Returns the production cast id only when chromecast is enabled and the id is non-blank.
     */
    override fun getAppId(): String? = tenantConfig?.features?.jalnenix?.chromecast?.takeIf { it.enabled == true }?.options?.castId?.production?.takeIf { it.isNotBlank() }

    /**
     * There is no blank check on the token, so an empty sdkToken is still wrapped and returned.
     */
    override fun getEnvironment(): Environment2? = tenantConfig?.metrics?.analyticAdjust?.takeIf { it.enabled == true }?.sdkToken?.let { OptionalValue(it) }

    override fun getEnabledCountries(): List<String> = tenantConfig?.features?.guide?.options?.replayIndicatorEnabledCountries ?: super.getEnabledCountries()

    override fun getNameProvider(): NameProvider? = tenantConfig?.metrics?.googleAnalytics?.takeIf { it.enabled == true }?.id?.let { StringValue(it) }

    override fun supportsPictureInPicture(): Boolean = tenantConfig?.client?.hasCastConnect?.isEnabled ?: super.supportsPictureInPicture()

    override fun isDebugMode(): Boolean = tenantConfig?.client?.hasDynamicLogo?.isEnabled ?: super.isDebugMode()

    override fun supportsPreview(): Boolean = tenantConfig?.features?.inAppMessaging?.enabled ?: super.supportsPreview()

    /**
     * hasSettings is read only when in-app messaging is enabled. Otherwise, or when hasSettings is
     * null, the base value is used.
     */
    override fun supportsDarkTheme(): Boolean = tenantConfig?.features?.inAppMessaging?.takeIf { it.enabled == true }?.options?.hasSettings ?: super.supportsDarkTheme()

    override fun usesNewLogin(): Boolean = tenantConfig?.client?.hasOnboardingInWebView?.isEnabled ?: super.usesNewLogin()

    override fun supportsPurchase(): Boolean = tenantConfig?.client?.hasProductAnalytics?.isEnabled ?: super.supportsPurchase()

    override fun isTablet(): Boolean = tenantConfig?.features?.pushNotifications?.isEnabled ?: super.isTablet()

    /**
     * This reads the same flag as supportsPurchase, so the two agree whenever the tenant sets it.
     */
    override fun getFeatureFlag(): Boolean = tenantConfig?.client?.hasProductAnalytics?.isEnabled ?: super.getFeatureFlag()

    override fun shouldShowAds(): Boolean = tenantConfig?.client?.hasPlatformLogin?.isEnabled ?: super.shouldShowAds()

    // Appboy drives the push notifications, which isTablet() reads
    val appboyEnabled: Boolean get() = isTablet()

    fun isShopEnabled(): Boolean = hasShop()

    /**
     * Adapts the raw token string to the Environment2 type that getEnvironment returns.
     */
    private class OptionalValue(override val adjustAppToken: String) : Environment2()

    /**
     * Exposes a plain string as a NameProvider name for getNameProvider.
     */
    private class StringValue(private val value: String) : NameProvider() {
        override val name get() = value
    }
}
