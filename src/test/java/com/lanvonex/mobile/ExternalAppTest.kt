/*
 * Checks how partner content from an external app is handled: opened in the partner's installed
 * app, offered from the store through a dialog, or hidden. The UI tests may register the partner
 * package through Robolectric's package manager shadow before logging in. They then click teasers
 * in the hub's partner carousel and read the activity the app started. The last test calls
 * GetExternalContentActionUseCase directly with ExternalContent parsed from JSON, before and after
 * the install, so the same content yields different actions.
 */
package com.lanvonex.mobile

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.system.PackageManagerWrapper
import com.google.gson.Gson
import com.lanvonex.core.component.external.ExternalContent
import externalcontent.GetExternalContentActionUseCase
import externalcontent.GetExternalContentActionUseCase.ExternalContentAction
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** External and partner apps: a partner's teasers open its app, or offer it from the store. */
@Config(qualifiers = "w400dp-h1200dp")
class ExternalAppTest : AppTest() {
    @Test
    fun aPartnersContentOpensItsInstalledAppAtTheContent() {
        // The package is registered before login, ahead of any teaser being shown.
        installPartnerApp()
        logInToMainScreen()

        clickPartnerTeaser("Tsiky sy Ranomaso")
        // nextStartedActivity takes the next intent from the application's queue of started
        // activities, so successive checks read them in order.
        val deepLink = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, deepLink.action)
        assertEquals(Uri.parse("kantoplay://open/watch/series/tsiky"), deepLink.data)
        // Resolving the intent through the package manager shows that the VIEW filter added in
        // installPartnerApp matches the kantoplay scheme.
        assertEquals(PARTNER, app.packageManager.resolveActivity(deepLink, 0)!!.activityInfo.packageName)

        // the app's own teaser starts the app
        clickPartnerTeaser("Kanto Play")
        // The app's own teaser uses an explicit component, the registered launcher activity, not a
        // link.
        assertEquals(ComponentName(PARTNER, LAUNCHER), shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun withoutThePartnersAppItsDialogOffersTheStorePage() {
        logInToMainScreen()

        clickPartnerTeaser("Tsiky sy Ranomaso")
        // Without the package, the click shows a dialog instead of starting an activity.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Les séries malgaches en streaming, sur l'application Kanto Play.",
            dialog.findViewById<TextView>(R.id.message).text.toString())
        screenshot(dialog.window!!.decorView, "partner-dialog")

        dialog.findViewById<TextView>(R.id.positiveButton).performClick()
        // The store link is started from the main activity, so its shadow, not the application's,
        // holds the intent.
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=$PARTNER"), store.data)
        // Following the store link also closes the dialog.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aContentIsOfferedOnlyWhereItsAppCanOpenItOrBeInstalled() {
        val actions = GetExternalContentActionUseCase(PackageManagerWrapper(app))
        val missing = content("""{"app_reference": "$PARTNER", "scheme": "kantoplay", "host": "open"}""")
        // a missing app without a shop URL is offered from the Play Store only where the caller allows the fallback
        assertEquals(ExternalContentAction.Hidden, actions.getAction(false, missing))
        // The fallback builds the store URL from app_reference.
        assertEquals("https://play.google.com/store/apps/details?id=$PARTNER",
            (actions.getAction(true, missing) as ExternalContentAction.InstallFallback).appData.appShopUrl)
        // Content with a null external_app is hidden even when the fallback is allowed.
        assertEquals(ExternalContentAction.Hidden, actions.getAction(true, content(null)))

        installPartnerApp()
        assertEquals(ExternalContentAction.Open("kantoplay://open/series/tsiky"), actions.getAction(false, missing))
        // an installed app that names no deep link scheme cannot be opened at the content
        assertEquals(ExternalContentAction.Hidden, actions.getAction(false, content("""{"app_reference": "$PARTNER"}""")))
    }

    /** The partner app on the device: a launcher activity that also opens its kantoplay:// links. */
    private fun installPartnerApp() {
        val packages = shadowOf(app.packageManager)
        // A PackageInfo with its ApplicationInfo is what makes the package count as installed for
        // the shadow.
        packages.installPackage(PackageInfo().apply {
            packageName = PARTNER
            applicationInfo = ApplicationInfo().apply { packageName = PARTNER }
        })
        val launcher = ComponentName(PARTNER, LAUNCHER)
        packages.addActivityIfNotPresent(launcher)
        // The MAIN/LAUNCHER filter makes the launcher activity resolvable. The VIEW filter has the
        // DEFAULT category and only a scheme, so it matches any kantoplay link.
        packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("kantoplay")
        })
    }

    /** Scrolls the highlights to the partners' collection and clicks a teaser of it. */
    private fun clickPartnerTeaser(title: String) {
        val hub = main.findViewById<RecyclerView>(R.id.hubList)
        idleUntil {
            // Scrolling to the last hub row on each poll lets rows further down be laid out until
            // the partners' carousel exists. When there is no adapter, `?: 1` gives position 0.
            hub.scrollToPosition((hub.adapter?.itemCount ?: 1) - 1)
            partners(hub) != null
        }
        // The partner app's own teaser sits at position 1 of the carousel; every other title is at
        // 0.
        partners(hub)!!.scrollToPosition(if (title == "Kanto Play") 1 else 0)
        idleUntil { clickableShowing(hub, title) != null }
        clickableShowing(hub, title)!!.performClick()
        // Runs the main looper's pending tasks, so the started activity or dialog is in place
        // before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun partners(hub: RecyclerView) =
        findView(hub) { it.id == R.id.carouselRecyclerview && texts(it).contains("Tsiky sy Ranomaso") } as RecyclerView?

    private fun content(app: String?) = Gson().fromJson(
        """{"id": "kanto-tsiky", "path": "series/tsiky", "external_app": $app}""", ExternalContent::class.java)

    private companion object {
        // The package registered by installPartnerApp and expected in resolved intents and in the
        // store URL.
        const val PARTNER = "mg.kanto.play"
        const val LAUNCHER = "mg.kanto.play.MainActivity"
    }
}
