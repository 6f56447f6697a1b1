/*
 * Checks the shop screen's web page and its purchases through the Play Billing library, with
 * `PlayStore` installed before each test to answer billing calls from the shop data of `standIn`.
 * A test logs in, opens the shop from the drawer, reads the HTML the web view last loaded and
 * calls `buy`. `buy` taps a product link and runs the store's activity hand-offs itself, since
 * Robolectric only records started activities. The outcome is read from the page the web view
 * loads next and from the subscriptions and acknowledged tokens that were recorded.
 */
package com.lanvonex.mobile

import android.webkit.WebView
import com.android.billingclient.api.ProxyBillingActivity
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import playstore.PlayPurchaseActivity
import playstore.PlayStore
import shop.ShopWebViewFragment
import java.net.URL

/** The shop and its purchase through the Play Store. */
class ShopTest : AppTest() {
    private lateinit var playStore: PlayStore

    @Before
    fun installPlayStore() {
        // A new store is installed before each test, so purchases set in one test do not carry
        // over.
        playStore = PlayStore.install(app, standIn.data().shop())
    }

    @Test
    fun theShopListsItsProductsAndAnUnpaidPurchaseShowsTheShopsErrorPage() {
        logInToMainScreen()
        openFromDrawer(R.id.nav_shop)

        val page = shopPage()
        assertTrue(page, page.contains("TV Play Premium - MGA 19,900.00") && page.contains("TV Play Sport - MGA 9,900.00"))
        screenshot(main, "shop")

        // No purchase has been set on the store, so the flow ends unpaid.
        buy(page, "tvplay.premium.monthly")

        // The query string is dropped, so only the page itself is compared.
        assertEquals("https://api.tvstream.example/shop/error", shopUrl().substringBefore('?'))
        assertTrue(shopPage().contains("The purchase was not completed"))
        assertTrue(standIn.state().subscriptions("demo@tvplay.mg").isEmpty())
    }

    @Test
    fun aPaidPurchaseIsVerifiedWithZapiAndItsSubscriptionIsInForce() {
        val order = standIn.data().shop().getAsJsonArray("play_orders")[0].asJsonObject
        // The order and token come from the first play_orders entry of the shop data, so the
        // server can match the receipt to an issued order.
        playStore.setPurchase("tvplay.premium.monthly", order["order_id"].asString, order["purchase_token"].asString)
        logInToMainScreen()
        openFromDrawer(R.id.nav_shop)

        buy(shopPage(), "tvplay.premium.monthly")

        assertEquals("https://api.tvstream.example/shop/success", shopUrl().substringBefore('?'))
        val subscription = standIn.state().subscriptions("demo@tvplay.mg").single()
        assertEquals("tvplay.premium.monthly", subscription.sku())
        assertEquals("GPA.3371-0001", subscription.orderId())
        // The purchase token is acknowledged with the store only after the server has accepted it.
        assertEquals(listOf("play-token-premium-0001"), playStore.acknowledged())
    }

    @Test
    fun aSubscriptionTheStoreAccountBoughtEarlierIsReportedWhenTheMainScreenStarts() {
        val order = standIn.data().shop().getAsJsonArray("play_orders")[0].asJsonObject
        // The purchase is already owned under the app's package, so it is reported at the start of
        // the main screen without opening the shop.
        playStore.addPastPurchase(app.packageName, order["sku"].asString, order["order_id"].asString, order["purchase_token"].asString)

        logInToMainScreen()
        idleUntil { standIn.state().subscriptions("demo@tvplay.mg").isNotEmpty() }

        assertEquals("tvplay.premium.monthly", standIn.state().subscriptions("demo@tvplay.mg").single().sku())
    }

    @Test
    fun aReceiptZapiCannotMatchToAStoreOrderIsRefused() {
        // This order id and token are not in the shop data, so the server cannot match them.
        playStore.setPurchase("tvplay.premium.monthly", "GPA.9999-0000", "play-token-not-issued")
        logInToMainScreen()
        openFromDrawer(R.id.nav_shop)

        buy(shopPage(), "tvplay.premium.monthly")

        assertEquals("https://api.tvstream.example/shop/error", shopUrl().substringBefore('?'))
        assertTrue(standIn.state().subscriptions("demo@tvplay.mg").isEmpty())
    }

    private fun webView() = (mainScreen() as ShopWebViewFragment).requireView().findViewById<WebView>(R.id.webView)

    private fun shopUrl(): String = shadowOf(webView()).lastLoadedUrl

    /** The page the shop's web view was last told to load, as the web view fetches it. */
    private fun shopPage(): String = URL(shopUrl()).readText()

    /** Taps the product's link in the shop page, then plays Android's part in the store's purchase flow. */
    private fun buy(page: String, sku: String) {
        // Group 1 is the link's href; `&` is written as `&amp;` inside the HTML attribute, so it
        // is decoded back to get the real URL. The `!!` fails the test if the page has no link for
        // the SKU.
        val link = Regex("data-sku=\"$sku\" href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        // The current URL is kept so that the end of the flow can be detected as the web view
        // loading a different page.
        val loaded = shopUrl()
        // A true return means the app handles the link itself instead of letting the web view load
        // it.
        assertTrue(shadowOf(webView()).webViewClient.shouldOverrideUrlLoading(webView(), link))

        idleUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == ProxyBillingActivity::class.java.name }
        // ProxyBillingActivity is launched with the very intent the main activity started.
        val proxy = launch(ProxyBillingActivity::class.java, shadowOf(main).nextStartedActivity)
        val request = shadowOf(proxy).lastIntentSenderRequest
        // Sending the request starts PlayPurchaseActivity, which Robolectric records on the
        // application rather than on the proxy.
        request.send()
        val screen = launch(PlayPurchaseActivity::class.java, shadowOf(app).nextStartedActivity)
        // The purchase screen's result goes back to the proxy under the request's own code, as
        // Android would deliver it.
        shadowOf(proxy).callOnActivityResult(request.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil { shopUrl() != loaded }
    }
}
