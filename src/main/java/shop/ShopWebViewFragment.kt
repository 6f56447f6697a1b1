/*
 * Hosts the shop page in a WebView and serves as the presenter's ShopView. onViewCreated sets up
 * the WebView, routes every navigation through presenter.shouldOverrideUrl, then attaches itself,
 * which triggers the first load. Callbacks such as loadUrl, goBack2 and canGoBack2 look up the
 * WebView in the fragment's view, so they require that view to exist. Close and update
 * notifications go to the activity only when it implements ShopHost, and onDestroyView releases
 * the presenter so it stops holding this fragment's view.
 */
package shop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.PlaybackLifecycle
import app.core.ColorUtils
import app.data.DialogPresenter
import app.data.SessionCookieManager
import app.di2.FragmentComponent
import app.toast.ToastFactory
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject
import mg.telma.tvplay.R

class ShopWebViewFragment : BaseDrawerFragment(), ClosableShopView {

    @Inject
    lateinit var presenter: ShopPresenterImpl

    @Inject
    lateinit var featureToggles: DialogPresenter

    @Inject
    lateinit var cookieStoreProvider: SessionCookieManager

    @Inject
    lateinit var analyticsLogger: ToastFactory

    /**
     * Set only when the attached context implements ShopHost; otherwise close and update
     * notifications are dropped.
     */
    private var host: ShopHost? = null

    /**
     * Back is delegated to the presenter; true means it was consumed.
     */
    override fun handleBack(): Boolean {
        return presenter.handleBack()
    }

    override fun getLayoutResId(): Int = R.layout.shop_webview_fragment

    override fun getDrawerItem(): DrawerItem = DrawerItem.SHOP

    override fun getTitleResId(): Int = R.string.nav_shop

    override fun getTrackingObject(): Tracking.TrackingObject = Tracking.Screen.SHOP

    override protected fun onComponentReady(fragmentComponent: FragmentComponent) {
        fragmentComponent.injectSupportComponent(this)
    }

    override fun getPresenter(): PlaybackLifecycle = presenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShopHost) {
            host = context
        }
    }

    /**
     * Releasing after the view is destroyed clears the presenter's reference, so later loads do
     * nothing instead of touching a gone WebView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.release()
    }

    override fun onSsoProviderSelected(ssoProvider: SsoProvider) {
        // no-op
    }

    override fun startIntent(action: String, uri: String) {
        startActivity(Intent(action, Uri.parse(uri)))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            view!!.findViewById<WebView>(R.id.webView).setBackgroundColor(
                ColorUtils.getColor(
                    it,
                    R.color.s100
                )
            )
        }
        // Returning true from the presenter cancels the WebView's own load of that URL; false lets
        // it proceed.
        view!!.findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                presenter.shouldOverrideUrl(url)
        }
        // Minimum font sizes of 1 keep the WebView from enlarging the page's small text.
        view.findViewById<WebView>(R.id.webView).settings.minimumFontSize = 1
        view.findViewById<WebView>(R.id.webView).settings.minimumLogicalFontSize = 1
        // JavaScript is enabled for the shop page, which is why the lint warning is suppressed on
        // this method.
        view.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // Attaching only after the WebView is configured makes the first load go through the
        // URL-routing client.
        presenter.attachView(this)
        presenter.trackScreenView()
    }

    override fun showMessage(message: CharSequence) {
        // no-op
    }

    override fun notifyUpdate() {
        host?.notifyUpdate()
    }

    override fun showSignup(signupUrl: String) {
        // no-op
    }

    override fun notifyClose() {
        host?.let { it.notifyClose() }
    }

    /**
     * Finishing goes through the host's close notification rather than ending the activity; with
     * no host nothing happens.
     */
    override fun finish() {
        notifyClose()
    }

    override fun goBack2() {
        view!!.findViewById<WebView>(R.id.webView).goBack()
    }

    override fun requireHostActivity(): Activity {
        return requireActivity()
    }

    override fun canGoBack2(): Boolean {
        return view!!.findViewById<WebView>(R.id.webView).canGoBack()
    }

    override fun loadUrl(url: String) {
        view!!.findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    /**
     * The presenter sends this stored pzuid as the page's pzuid when no SSO success url is
     * pending.
     */
    override fun getCookies() = cookieStoreProvider.pzuid

}
