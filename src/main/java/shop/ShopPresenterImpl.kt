/*
 * Drives a shop web page: attaching a view loads the session's shop URL, and every load passes
 * through appendQueryParameters, which adds deep-link callback URLs, the configured SSO provider
 * list, the last selected SKU and a pzuid. Navigation from the page returns through
 * shouldOverrideUrl, which classifies each URL with the deep link resolver and sends it to a
 * login, purchase, external, signup, SSO or tracking handler. SSO and signup redirects set
 * pendingSuccessUrl and selectedSku, which change the parameters of later loads. Loads reach the
 * page only while a view is attached; release drops it.
 */
package shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.events.TrackingEvents
import app.base.DefaultTenantConfig
import app.data.SessionCookieManager
import app.data.StringResolver
import app.data.UriFactory
import app.data.UriFactory.UriBuilder
import app.tracking.TrackingDispatcher
import com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutionListener
import com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutor
import com.lanvonex.core.component.channel.ChannelController
import com.lanvonex.core.epg.EpgUpdateScheduler
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.service.retrofit.SessionRetrofitService
import com.lanvonex.core.service.retrofit.ZapiCallback
import com.lanvonex.network_util.exceptions.ZapiException
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import deeplink.DeepLinkResolver
import mg.telma.tvplay.R
import session2.SessionManager
import tracking.ZTracker

class ShopPresenterImpl(
    private val stringProvider: StringResolver,
    private val variant: DefaultTenantConfig,
    private val zSessionManager: SessionManager,
    private val uriProvider: UriFactory,
    private val deepLinkResolver: DeepLinkResolver,
    private val cookieStoreProvider: SessionCookieManager,
    private val zapiClient: SessionRetrofitService,
    private val trackingHelper: TrackingDispatcher,
    private val channelsJobScheduler: ChannelController,
    private val epgJobScheduler: EpgUpdateScheduler,
    private val purchaseExecutor: PurchaseExecutor,
    private val zTracker: ZTracker
) : ShopPresenter {

    /**
     * Query parameter names under which appendQueryParameters passes deep links and settings to
     * the shop page.
     */
    private val ssoUrlKey = "ssoUrl"
    private val loginUrlKey = "loginUrl"
    private val successUrlKey = "successUrl"
    private val purchaseUrlKey = "purchaseUrl"
    private val showLoginUrlKey = "showLoginUrl"
    private val ssoProvidersKey = "ssoProviders"
    private val ssoSuccessUrlKey = "ssoSuccessUrl"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails at creation if either the deep link host or scheme string is blank, so the
        // presenter never runs without both configured.
        if (stringProvider.isBlank(stringProvider.getString(R.string.DEEP_LINK_HOST)) ||
                stringProvider.isBlank(stringProvider.getString(R.string.DEEP_LINK_SCHEME))
        ) {
            throw IllegalStateException("You are using the onboarding webview presenter but the variant deep link host and scheme configurations are missing")
        }
    }

    override fun onSaveState(outState: Bundle?) {
        super.onSaveState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private var view: ShopView? = null

    // SKU from the last SSO redirect, sent back to the shop as a query parameter
    private var selectedSku: String? = null

    override fun release() {
        view = null
    }

    /**
     * The view is stored before loading because loadBuilderUrl goes through the nullable view; in
     * the other order the first load would do nothing.
     */
    fun attachView(view: ShopView) {
        this.view = view
        loadInitialUrl()
    }

    /**
     * Caller URLs get the same appended parameters as the initial shop URL.
     */
    fun loadUrl(url: String) {
        val builder = uriProvider.createBuilder(url)
        loadBuilderUrl(builder)
    }

    /**
     * With pendingSuccessUrl cleared, later loads send the view's cookie as pzuid instead of the
     * stored pzuid.
     */
    fun clearSuccessUrl() {
        pendingSuccessUrl = null
    }

    /**
     * Returns false with no view attached so the caller handles back itself; otherwise back is
     * consumed, stepping back in web history or finishing the view when there is none.
     */
    fun handleBack(): Boolean {
        val view = view ?: return false
        if (view.canGoBack2()) {
            view.goBack2()
        } else {
            view.finish()
        }
        return true
    }

    fun trackScreenView() {
        zTracker.track(TrackingEvents.TrackingEventGroup)
    }

    /**
     * True means the presenter handled the URL and the WebView must not load it; false lets the
     * WebView load it. Checks run in order and the first match wins. A login link is handled but
     * still returns false, so the WebView loads it too; unknown URLs return false.
     */
    fun shouldOverrideUrl(url: String): Boolean {
        val view = this.view ?: return false
        val uri = uriProvider.createBuilder(url).build()
        return when {
            deepLinkResolver.isCloseLink(url) -> {
                view.notifyClose()
                true
            }
            deepLinkResolver.isLoginLink(url) -> {
                handleLoginRedirect(uri)
                false
            }
            deepLinkResolver.isPurchaseLink(url) -> {
                handlePurchaseUri(uri, view)
            }
            deepLinkResolver.isExternalLink(url) -> {
                // The "url" parameter is opened with ACTION_VIEW; true is returned even when it is
                // missing, so the WebView never loads the external deep link itself.
                uri.getQueryParameter("url")?.let {
                    view.startIntent(Intent.ACTION_VIEW, it)
                }
                true
            }
            deepLinkResolver.isSignupLink(url) -> {
                handleSignupUri(uri)
            }
            deepLinkResolver.isSsoLink(url) -> {
                handleSsoUri(uri, view)
            }
            deepLinkResolver.isAdjustLink(url) -> {
                handleAdjustUri(uri)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Shows the message, drops any pending SSO success url and reloads the shop from its start
     * URL.
     */
    fun showError(message: CharSequence) {
        view?.showMessage(message)
        pendingSuccessUrl = null
        loadInitialUrl()
    }

    // SSO success url from the last SSO or signup redirect
    private var pendingSuccessUrl: String? = null

    /**
     * Stores the pzuid from the redirect, tracks a signup or an SSO login depending on isNewUser,
     * then logs in and schedules channel and EPG refresh once that completes.
     */
    private fun handleLoginRedirect(uri: Uri) {
        cookieStoreProvider.setPzuid(uri.getQueryParameter("pzuid"))
        if (isNewUser(uri)) {
            trackingHelper.trackSignup(null, true)
        } else {
            trackingHelper.trackSso(null, true)
        }
        zapiClient.loginWithoutProvider { refreshChannelsAndEpg() }
    }

    /**
     * Purchases run against the host activity; the URL is always consumed. An already owned item
     * refreshes the session and loads the success URL, an error loads the error URL, both with the
     * usual parameters appended.
     */
    private fun handlePurchaseUri(uri: Uri, shopView: ShopView): Boolean {
        purchaseExecutor.execute(uri, shopView.requireHostActivity(), object:
            PurchaseExecutionListener {

            override fun onPurchaseStarted() {
                if (shopView is ClosableShopView) {
                    shopView.notifyUpdate()
                }
            }

            override fun onSuccess(sku: String) {
                trackingHelper.trackPurchase(sku)
            }

            override fun onAlreadyOwned(successUrl: String?) {
                refreshSession()
                val builder: UriBuilder = uriProvider.createBuilder(successUrl)
                loadBuilderUrl(builder)
            }

            override fun onError(errorUrl: String?) {
                val builder: UriBuilder = uriProvider.createBuilder(errorUrl)
                loadBuilderUrl(builder)
            }
        })
        return true
    }

    /**
     * The success url and SKU are stored before the provider is checked, so they stay set even for
     * an unrecognized provider, which returns false and lets the WebView load the link.
     */
    private fun handleSsoUri(uri: Uri, shopView: ShopView): Boolean {
        pendingSuccessUrl = uri.getQueryParameter(ssoSuccessUrlKey)
        selectedSku = uri.getQueryParameter("selectedSku")
        val provider = uri.getQueryParameter("ssoProvider")

        when {
            provider == SsoProvider.FACEBOOK.id -> shopView.onSsoProviderSelected(SsoProvider.FACEBOOK)
            provider == SsoProvider.GOOGLE.id -> shopView.onSsoProviderSelected(SsoProvider.GOOGLE)
            provider == SsoProvider.AMAZON.id -> shopView.onSsoProviderSelected(SsoProvider.AMAZON)
            else -> return false
        }
        return true
    }

    /**
     * Always consumes the URL; the signup page is shown only when "signupUrl" is present.
     */
    private fun handleSignupUri(uri: Uri): Boolean {
        pendingSuccessUrl = uri.getQueryParameter(ssoSuccessUrlKey)
        uri.getQueryParameter("signupUrl")?.let {
            view?.showSignup(it)
        }
        return true
    }

    /**
     * Tracks the event ID when present and stores the whole raw query string as tracking params;
     * always consumes the URL.
     */
    private fun handleAdjustUri(uri: Uri): Boolean {
        uri.getQueryParameter("adjustEventID")?.let {
            trackingHelper.trackAction(it)
        }
        if (uri.query != null) {
            cookieStoreProvider.setTrackingParams(uri.query)
        }
        return true
    }

    /**
     * With no session info, null is passed as the URL to the builder.
     */
    private fun loadInitialUrl() {
        val info = zSessionManager.sessionInfo
        val builder = uriProvider.createBuilder(info?.shopUrl)
        loadBuilderUrl(builder)
    }

    private fun loadBuilderUrl(builder: UriBuilder) {
        view?.loadUrl(appendQueryParameters(builder).toString())
    }

    /**
     * Because putParam skips empty values, a null selectedSku or an empty provider list adds no
     * parameter at all.
     */
    private fun appendQueryParameters(builder: UriBuilder): UriBuilder {
        putParam(builder, showLoginUrlKey, deepLinkResolver.createDeepLink("showLogin"))
        putParam(builder, ssoProvidersKey, buildSsoProvidersParam())
        putParam(builder, ssoUrlKey, deepLinkResolver.createDeepLink("sso"))
        putParam(builder, loginUrlKey, deepLinkResolver.createDeepLink("login"))
        putParam(builder, successUrlKey, deepLinkResolver.createDeepLink("highlightsPage"))
        putParam(builder, purchaseUrlKey, deepLinkResolver.createDeepLink("purchase"))
        putParam(builder, SELECTED_SKU_KEY, selectedSku)

        // With a pending SSO success url the stored pzuid is sent, otherwise the view's cookie
        if (pendingSuccessUrl.isNullOrEmpty()) {
            putParam(builder, "pzuid", view?.getCookies().orEmpty())
        } else {
            putParam(builder, "pzuid", cookieStoreProvider.pzuid)
        }

        return builder
    }

    /**
     * Adds the pair only when both key and value are non-empty; an empty value is omitted rather
     * than sent empty.
     */
    private fun putParam(builder: UriBuilder, key: String?, value: String?) {
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            builder.appendQueryParameter(key, value)
        }
    }

    /**
     * Joins provider ids with commas. Example: ids "a" and "b" give "a,b," and deleting the last
     * comma leaves "a,b"; no providers give "", which putParam then skips.
     */
    private fun buildSsoProvidersParam(): String {
        val paramValue = StringBuilder()
        for (provider in variant.ssoProviders) {
            paramValue.append(provider.id).append(",")
        }
        val lastIndexOfComma = paramValue.lastIndexOf(",")
        if (lastIndexOfComma >= 0) {
            paramValue.deleteCharAt(lastIndexOfComma)
        }
        return paramValue.toString()
    }

    /**
     * Only the exact string "true" counts as a new user; a missing value or "TRUE" gives false.
     */
    private fun isNewUser(uri: Uri): Boolean {
        val registered = uri.getQueryParameter("isNewUser")
        return registered == "true"
    }

    /**
     * Starts session polling; a successful response schedules channel and EPG refresh, while
     * errors are ignored.
     */
    private fun requestSession() {
        zapiClient.startSessionPolling(object : ZapiCallback<ZSessionInfo?> {
            override fun onSuccess(response: ZSessionInfo?) {
                refreshChannelsAndEpg()
            }

            override fun onError(e: ZapiException) {}
        })
    }

    private fun refreshSession() {
        requestSession()
    }

    /**
     * Schedules a channel update and a default EPG update.
     */
    private fun refreshChannelsAndEpg() {
        channelsJobScheduler.scheduleUpdate()
        epgJobScheduler.scheduleDefaultUpdate()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // no-op
    }

    companion object {
        private const val SELECTED_SKU_KEY = "selectedSku"
    }
}
