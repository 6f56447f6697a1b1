/*
 * Describes per-tenant configuration as a tree of Kotlin data classes that Gson fills from JSON.
 * Each property is bound to its JSON key by @SerializedName, not by the property name.
 * TenantConfig is the root, and its seven sections lead to the other types. Those types are
 * declared directly inside TenantConfig and reused across sections, such as Enabled for plain
 * on/off flags. Almost every property is nullable, so a missing key or section reads as null and
 * callers must decide what that means. The classes hold no logic or shared state, only read-only
 * properties.
 */
package tenant.config

import com.google.gson.annotations.SerializedName

/**
 * Root of the parsed JSON. Any section may be absent and stay null, so callers reach a flag
 * through a chain such as features?.shop?.enabled.
 */
data class TenantConfig(
    @SerializedName("brand")
    val brand: Brand?,
    @SerializedName("emails")
    val emails: Emails?,
    @SerializedName("languages")
    val languages: Languages?,
    @SerializedName("links")
    val links: Links?,
    @SerializedName("metrics")
    val metrics: Metrics?,
    @SerializedName("features")
    val features: Features?,
    @SerializedName("client")
    val client: Client?
    ){

    /**
     * Two plain address strings for feedback and support. Nothing here checks their format.
     */
    data class Emails(
        @SerializedName("feedback")
        val feedback: String?,
        @SerializedName("support")
        val support: String?
    )

    /**
     * An entry that needs only a flag uses the shared Enabled wrapper. Others get their own type
     * pairing enabled with options. A missing key gives null, which differs from a present entry
     * with enabled false. The JSON key in_app_messages maps to the property inAppMessaging.
     */
    data class Features(
        @SerializedName("sso")
        val sso: Sso?,
        @SerializedName("jalnenix")
        val jalnenix: Jalnenix?,
        @SerializedName("push_notifications")
        val pushNotifications: Enabled?,
        @SerializedName("zuya_consents")
        val zuyaConsents: Enabled?,
        @SerializedName("advertisement_video")
        val advertisementVideo: Enabled?,
        @SerializedName("shop")
        val shop: Shop?,
        @SerializedName("live_preview")
        val livePreview: Enabled?,
        @SerializedName("imprint")
        val imprint: Imprint?,
        @SerializedName("editorial_avod")
        val editorialAvod: EditorialAvod?,
        @SerializedName("operator_shop")
        val operatorShop: Enabled?,
        @SerializedName("subscription")
        val subscription: Enabled?,
        @SerializedName("feedback")
        val feedback: Enabled?,
        @SerializedName("search")
        val search: Enabled?,
        @SerializedName("account_recovery")
        val accountRecovery: Enabled?,
        @SerializedName("editorial_highlights")
        val editorialHighlights: Enabled?,
        @SerializedName("editorial_promo")
        val editorialPromo: Enabled?,
        @SerializedName("network_notifications")
        val networkNotifications: Enabled?,
        @SerializedName("guide")
        val guide: Guide?,
        @SerializedName("recovery_pzuid")
        val recoveryPzuid: Enabled?,
        @SerializedName("settings")
        val settings: Settings?,
        @SerializedName("tvod")
        val tvod: Enabled?,
        @SerializedName("sign_up")
        val signUp: Enabled?,
        @SerializedName("avod")
        val avod: Enabled?,
        @SerializedName("login_legal_info")
        val loginLegalInfo: Enabled?,
        @SerializedName("sharing")
        val sharing: Sharing?,
        @SerializedName("show_username_recovery")
        val showUsernameRecovery: Enabled?,
        @SerializedName("prelogin_screens")
        val preloginScreens: Enabled?,
        @SerializedName("editorial_recordings")
        val editorialRecordings: Enabled?,
        @SerializedName("recordings")
        val recordings: Enabled?,
        @SerializedName("native_login")
        val nativeLogin: NativeLogin?,
        @SerializedName("voice_search")
        val voiceSearch: Enabled?,
        @SerializedName("native_password_reset")
        val nativePasswordReset: Enabled?,
        @SerializedName("giftcode")
        val giftcode: Enabled?,
        @SerializedName("sub_brands")
        val subBrands: Enabled?,
        @SerializedName("support")
        val support: Enabled?,
        @SerializedName("advertisement_display")
        val advertisementDisplay: Enabled?,
        @SerializedName("editorial_channels")
        val editorialChannels: Enabled?,
        @SerializedName("sleep_dialog")
        val sleepDialog: SleepDialog?,
        @SerializedName("in_app_messages")
        val inAppMessaging: InAppMessaging?
    )
    /**
     * enabled and options are read independently, so options can be present while enabled is false
     * or null.
     */
    data class Shop(
        @SerializedName("options")
        val options: ShopOptions?,
        @SerializedName("enabled")
        val enabled: Boolean?
    ) {
        // availableShop is a list of strings and shopType a single string. The shown code limits
        // neither to a set of allowed values.
        data class ShopOptions(
            @SerializedName("google_shop_key")
            val googleShopKey: String?,
            @SerializedName("available_shop")
            val availableShop: List<String>?,
            @SerializedName("shop_type")
            val shopType: String?
        )
    }

    /** The sign-in providers the login screen offers, by their zapi ids (SsoProvider.id). */
    data class Sso(
        @SerializedName("options")
        val options: Options?,
        @SerializedName("enabled")
        val enabled: Boolean?
    ) {
        /**
         * providers is null when the key is absent, which differs from an empty list.
         */
        data class Options(
            @SerializedName("providers")
            val providers: List<String>?
        )
    }

    /**
     * Same enabled-plus-options shape as Shop and Sso, with a single option.
     */
    data class InAppMessaging(
            @SerializedName("options")
            val options: Options?,
            @SerializedName("enabled")
            val enabled: Boolean?
    ){
        /**
         * hasSettings reads the JSON key settings and is a non-nullable Boolean. As a primitive
         * field, it holds false when Gson finds no such key.
         */
        data class Options(
                @SerializedName("settings")
                val hasSettings: Boolean
        )
    }

    /**
     * Has the same shape as Enabled, but every parameter defaults to null. That gives Kotlin a
     * no-argument constructor Gson can call, so absent keys keep their defaults.
     */
    data class Imprint(
        @SerializedName("enabled")
        val enabled: Boolean? = null
    )

    /**
     * Like Imprint, a lone enabled flag with a null default.
     */
    data class EditorialAvod(
        @SerializedName("enabled")
        val enabled: Boolean? = null
    )

    /**
     * App-level settings rather than user-facing features. Several property names differ from
     * their keys: hasPlatformLogin reads has_lanvonex_login, and hasCastConnect reads
     * cast_connect. Search by the JSON key when tracing a value.
     */
    data class Client(
        @SerializedName("has_onboarding_in_webview")
        val hasOnboardingInWebView: Enabled?,
        @SerializedName("appcenter")
        val appcenter: Appcenter?,
        @SerializedName("zapi")
        val zapi: Zapi?,
        @SerializedName("is_launcher")
        val isLauncher: Enabled?,
        @SerializedName("package_id")
        val packageId: String?,
        @SerializedName("has_lanvonex_login")
        val hasPlatformLogin: Enabled?,
        @SerializedName("has_alexa")
        val hasAlexa: Enabled?,
        @SerializedName("cast_connect")
        val hasCastConnect: Enabled?,
        @SerializedName("has_dynamic_logo")
        val hasDynamicLogo: Enabled?,
        @SerializedName("has_product_analytics")
        val hasProductAnalytics: Enabled?,
        @SerializedName("google_one_tap")
        val googleOneTap: GoogleOneTap
    ) 
    
    /**
     * Every parameter here and in Options defaults to null, so Gson can build either through its
     * no-argument constructor.
     */
    data class Appcenter(
        @SerializedName("options")
        val options: Options? = null,
        @SerializedName("enabled")
        val enabled: Boolean? = null
    ){
        /**
         * One string per build channel key, nightly and release.
         */
        data class Options(
            @SerializedName("nightly")
            val nightly: String? = null,
            @SerializedName("release")
            val release: String? = null
        )
    }

    data class Zapi(
        @SerializedName("app_tid")
        val appTid: String?,
        @SerializedName("app_id")
        val appId: String?
    )

    /**
     * Lives under metrics. The token and the flag are separate, so sdkToken may be set while
     * enabled is false or null.
     */
    data class AnalyticAdjust(
        @SerializedName("sdk_token")
        val sdkToken: String?,
        @SerializedName("enabled")
        val enabled: Boolean?
    )

    /**
     * All three default to null. Nothing here requires defaultLocale to appear in locales, so
     * callers that need this must check it themselves.
     */
    data class Languages(
        @SerializedName("locales")
        val locales: List<String>? = null,
        @SerializedName("use_formal")
        val useFormal: Boolean? = null,
        @SerializedName("default_locale")
        val defaultLocale: String? = null
    )

    /**
     * One string each for the JSON keys de and ch, reached through Sharing.Options.
     */
    data class Facebook(
        @SerializedName("de")
        val de: String?,
        @SerializedName("ch")
        val ch: String?
    )

    /**
     * Under metrics, an enabled flag and an id string, each possibly null on its own.
     */
    data class GoogleAnalytics(
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("id")
        val id: String?
    )

    /**
     * Reached from Client. serverClientId under options is kept as a plain string.
     */
    data class GoogleOneTap(
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("options")
        val options: Options?
    ){
        data class Options(
            @SerializedName("server_client_id")
            val serverClientId: String?
        )
    }

    data class Brand(
        @SerializedName("publisher")
        val publisher: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("product_name")
        val productName: String?
    )

    /**
     * Defaults make every field null when its key is missing, as with Appcenter.
     */
    data class NativeLogin(
        @SerializedName("options")
        val options: Options? = null,
        @SerializedName("enabled")
        val enabled: Boolean? = null
    ) {
        /**
         * keyboardType is a free string, so any value the JSON carries passes through unchecked.
         */
        data class Options(
            @SerializedName("remove_background_image")
            val removeBackgroundImage: Boolean? = null,
            @SerializedName("keyboard_type")
            val keyboardType: String? = null
        )
    }

    /**
     * Of its three entries, only chromecast has its own type with options. settopbox and
     * dynamic_icon reuse Enabled.
     */
    data class Jalnenix(
        @SerializedName("chromecast")
        val chromecast: Chromecast?,
        @SerializedName("settopbox")
        val settopbox: Enabled?,
        @SerializedName("dynamic_icon")
        val dynamicIcon: Enabled?
    )

    /**
     * The property settingsOptions reads the JSON key options, unlike the options property of the
     * sibling types.
     */
    data class Settings(
        @SerializedName("options")
        val settingsOptions: Options?,
        @SerializedName("enabled")
        val enabled: Boolean?
    ){
        data class Options(
            @SerializedName("plan_in_settings")
            val planInSettings: Boolean?
        )
    }

    /**
     * Sharing options currently hold only the Facebook strings.
     */
    data class Sharing(
        @SerializedName("options")
        val options: Options?,
        @SerializedName("enabled")
        val enabled: Boolean?
    ){
        data class Options(
            @SerializedName("facebook")
            val facebook: Facebook?
        )
    }

    /**
     * crash_reporting is a bare Enabled flag, while the other two entries carry their own data.
     */
    data class Metrics(
        @SerializedName("analytic_adjust")
        val analyticAdjust: AnalyticAdjust?,
        @SerializedName("google_analytics")
        val googleAnalytics: GoogleAnalytics?,
        @SerializedName("crash_reporting")
        val crashReporting: Enabled?
    )

    /**
     * Shared wrapper for any entry shaped as {"enabled": ...}. isEnabled is null when the key is
     * absent, so a check such as isEnabled == true treats both null and false as off.
     */
    data class Enabled(
        @SerializedName("enabled")
        val isEnabled: Boolean?
    )

    /**
     * Both fields default to null, so an empty guide object parses to Guide(null, null).
     */
    data class Guide(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
        @SerializedName("options")
        val options: Options? = null
    ){
        /**
         * A list of country strings taken as written. The shown code does not normalize their case
         * or format.
         */
        data class Options(
                @SerializedName("replay_indicator_enabled_countries")
                val replayIndicatorEnabledCountries: List<String>
        )
    }

    data class Links(
        @SerializedName("help")
        val help: String?,
        @SerializedName("password")
        val password: String?,
        @SerializedName("corporate")
        val corporate: String?,
        @SerializedName("terms")
        val terms: String?,
        @SerializedName("imprint")
        val imprint: String?,
        @SerializedName("privacy")
        val privacy: String?,
        @SerializedName("support")
        val support: String?,
        @SerializedName("account")
        val account: String?
    )

    /**
     * The options use two units, hours and seconds, as their keys state. Convert before comparing:
     * 2 inactive hours equals 7200 seconds.
     */
    data class SleepDialog(
        @SerializedName("options")
        val options: Options?,
        @SerializedName("enabled")
        val enabled: Boolean?
    ){
        data class Options(
            @SerializedName("inactive_hours")
            val inactiveHours: Int?,
            @SerializedName("dialog_to_shutdown_seconds")
            val dialogToShutdownSeconds: Int?
        )
    }

    /**
     * One string per environment key: qa, production, pre_production, sandbox and staging. Each
     * may be null on its own.
     */
    data class CastId(
        @SerializedName("qa")
        val qa: String?,
        @SerializedName("production")
        val production: String?,
        @SerializedName("pre_production")
        val preProduction: String?,
        @SerializedName("sandbox")
        val sandbox: String?,
        @SerializedName("staging")
        val staging: String?
    )


    /**
     * Reached through Jalnenix. Its options carry the CastId set and a namespace string.
     */
    data class Chromecast(
        @SerializedName("options")
        val options: Options?,
        @SerializedName("enabled")
        val enabled: Boolean?
    ) {
        /**
         * castId groups the per-environment strings. namespace is a single string used across all
         * of them.
         */
        data class Options(
            @SerializedName("cast_id")
            val castId: CastId?,
            @SerializedName("namespace")
            val namespace: String?
        )


    }
}
