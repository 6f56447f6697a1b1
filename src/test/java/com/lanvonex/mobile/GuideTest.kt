package com.lanvonex.mobile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import com.google.android.gms.analytics.GoogleAnalytics
import com.lanvonex.core.model.EpgTimeblock
import com.lanvonex.core.component.detail.DetailActivityResult
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.mobile.components.detail.DetailsActivity
import com.lanvonex.mobile.components.guide.GuideFragment
import com.lanvonex.mobile.fragments.MobilePlayerFragment
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/**
 * The guide and program details. Robolectric runs no JavaScript, so the test plays the guide page's
 * part (src/main/assets/index.html): it calls the page's bridge (lanvonexApp) as the page does, reads the scripts the
 * app loads into the page and follows the page's link of a program.
 */
@Config(qualifiers = "w400dp-h800dp", shadows = [GuideTest.GuidePage::class])
class GuideTest : AppTest() {
    private lateinit var detailsIntent: Intent

    @Test
    fun theGuideShowsTodaysProgramsThenAnotherDaysAndAProgramOpensItsDetails() {
        val web = openGuide()
        val today = scripts(web).first { "lanvonexGuide.init()" in it }
        assertTrue(today, listOf("\"TVM\"", "\"RTV\"", "\"Nuit Plus\"", "\"id\":1002", "\"id\":2002").all { it in today })
        assertFalse(today, "\"id\":1004" in today)
        screenshot(main, "guide")

        val days = main.findViewById<Spinner>(R.id.fragment_guide_date_spinner)
        days.setSelection(days.selectedItemPosition + 1)
        idleUntil { scripts(web).any { "\"id\":1004" in it } }
        val tomorrow = scripts(web).last { "\"id\":1004" in it }
        assertTrue(tomorrow, tomorrow.endsWith(", true);") && "\"id\":2004" in tomorrow && "\"id\":1002" !in tomorrow)
        screenshot(main, "guide-tomorrow")

        choose(web, "rtv", 2004)
        val details = openDetails()
        assertTrue(texts(details.window.decorView).containsAll(listOf("Série", "Épisode 4", "Une série.")))
    }

    @Test
    fun aRunningProgramIsWatchedLiveFromItsDetailsAndAPastOneAsItsReplay() {
        val web = openGuide()

        choose(web, "tvm", 1002)
        var details = openDetails()
        assertTrue(texts(details.window.decorView).containsAll(listOf("Journal", "Les informations du jour.", "Hery Rakoto", "Présentation")))
        screenshot(details, "program-details")
        // the details' screen view tells the analytics that the program's channel can be played
        idleUntil { detailHits(1002).isNotEmpty() }
        assertEquals("true", detailHits(1002).last()["&cd36"])
        details.findViewById<View>(R.id.playButton).performClick()
        assertEquals("tvm", (watchIntent(details) as LiveWatchIntentParams).cid)

        choose(web, "tvm", 1001)
        details = openDetails()
        assertTrue(texts(details.window.decorView).contains("Available for replay for 7 days"))
        details.findViewById<View>(R.id.playButton).performClick()
        assertEquals(1001L, (watchIntent(details) as ReplayWatchIntentParams).programInfo.id)
        idleUntil { standIn.state().streamFetches().contains("replay-1001") }
        assertTrue(standIn.state().streamFetches().contains("replay-1001"))
    }

    @Test
    fun theGuideAsksForThreeHourBlocksFromAWeekBackToTwoWeeksAheadAndKeepsThemInItsStore() {
        val web = openGuide()
        val now = System.currentTimeMillis()
        val block = EpgTimeblock.getBlockStart(now)
        assertTrue(scripts(web).first { "lanvonexGuide.init()" in it }.contains("lanvonexGuide.setPowerGuide($block, ${block + 10800}, "))
        assertEquals(block, EpgTimeblock.getBlockStart((block + 10799) * 1000))
        // the guide's store, the EPG database, keeps the block's programs
        val stored = Single.fromCallable { app.component.dbEpgDataSource.getShowsForChannels(listOf("tvm", "rtv"), block * 1000, (block + 10800) * 1000) }
            .subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(stored.map { it.id }.containsAll(listOf(1002L, 2002L)))

        val page = bridge(web)
        val yesterday = EpgTimeblock.getBlockStart(now - 86400_000)
        page.requestPowerGuide(yesterday, yesterday + 10800)
        idleUntil { scripts(web).last().startsWith("javascript:lanvonexGuide.setPowerGuide($yesterday, ") }
        assertTrue(scripts(web).last().contains("\"id\":1000"))

        val beyondAWeek = EpgTimeblock.getBlockStart(now - 8 * 86400_000)
        page.requestPowerGuide(beyondAWeek, beyondAWeek + 10800)
        idleUntil { "reachedLeftEdge" in scripts(web).last() }
        assertEquals("javascript:lanvonexGuide.reachedLeftEdge($beyondAWeek, ${beyondAWeek + 10800});", scripts(web).last())
        val beyondTwoWeeks = EpgTimeblock.getBlockStart(now + 15 * 86400_000)
        page.requestPowerGuide(beyondTwoWeeks, beyondTwoWeeks + 10800)
        idleUntil { "reachedRightEdge" in scripts(web).last() }
        assertEquals("javascript:lanvonexGuide.reachedRightEdge($beyondTwoWeeks, ${beyondTwoWeeks + 10800});", scripts(web).last())

        // "now" asks for the current block again and has the page start over from it
        main.findViewById<View>(R.id.guide_now_button).performClick()
        idleUntil { scripts(web).last().endsWith(", true);") }
        assertTrue(scripts(web).last().startsWith("javascript:lanvonexGuide.setPowerGuide($block, "))
    }

    @Test
    fun aProgramsDetailsOfferWhatItsTimesAndTheReplayWindowAllow() {
        logInToMainScreen()
        // running: watched live, replayed from its start, recorded
        var details = details("tvm", 1002)
        assertEquals(listOf(true, true, true), offers(details))
        // in the replay window: replayed and recorded
        details = details("tvm", 1001)
        assertEquals(listOf(true, false, true), offers(details))
        // eight days ago, past the account's seven replay days: nothing to watch, its recording refused
        details = details("tvm", 999)
        assertEquals(listOf(false, false, true), offers(details))
        assertEquals(0.2f, details.findViewById<View>(R.id.recordLayout).alpha)
        // not started yet: only recorded
        details = details("tvm", 1003)
        assertEquals(listOf(false, false, true), offers(details))
        assertEquals(1f, details.findViewById<View>(R.id.recordLayout).alpha)
        assertTrue(texts(details.window.decorView).containsAll(listOf("Mamy Andria", "Lalao Rabe", "as Soa")))

        // an episode of a series: its recording offers the episode or the whole series
        details = details("rtv", 2004)
        assertEquals(listOf(false, false, true), offers(details))
        details.findViewById<View>(R.id.recordButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Série", "Épisode 4", "Record the series", "Record this episode")))
        // the sheet itself, as it shows once it has slid up
        screenshot(sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet), "program-bottom-sheet")
    }

    @Test
    fun favouritesChangedOnAnotherDeviceReachTheGuideWhenTheUserComesBack() {
        val web = openGuide()
        val favourites = { listOf("tvm", "rtv").map { favouriteOrder(scripts(web).last { "lanvonexGuide.init()" in it }, it) } }
        // the account's favourites come in after the channels
        idleUntil { favourites() == listOf("-1", "0") }
        assertEquals(listOf("-1", "0"), favourites())

        // the favourites change on another device while the app is left; the same three channels stay
        standIn.state().setFavorites(listOf("tvm"))
        leave(main)
        comeBack(main)
        idleUntil { favourites() == listOf("0", "-1") }
        assertEquals(listOf("0", "-1"), favourites())
    }

    /** The favourite place of a channel in the channels a guide script hands the page (-1: no favourite). */
    private fun favouriteOrder(script: String, cid: String) =
        Regex("\"cid\":\"$cid\"[^}]*\"favoriteOrder\":(-?\\d+)").find(script)?.groupValues?.get(1)

    /** Logs in, opens the guide from the drawer and lets its page say it is ready, as it does once loaded. */
    private fun openGuide(): WebView {
        logInToMainScreen()
        openFromDrawer(R.id.nav_guide)
        idleUntil { main.findViewById<WebView>(R.id.fragment_guide_webview) != null }
        val web = main.findViewById<WebView>(R.id.fragment_guide_webview)
        assertEquals("file:///android_asset/index.html", shadowOf(web).lastLoadedUrl)
        bridge(web).guideIsReady()
        // the channels, then the guide's first block, come in through background work
        repeat(3) { idleUntil { scripts(web).any { "lanvonexGuide.init()" in it } } }
        return web
    }

    /** What the guide page calls: the guide fragment, through the JavaScript bridge it named. */
    private fun bridge(web: WebView) = shadowOf(web).getJavascriptInterface("lanvonexApp") as GuideFragment

    private fun scripts(web: WebView) = (shadowOf(web) as GuidePage).scripts

    /** The page's link of a program it shows, as a tap on it follows it, once the page has the program's block. */
    private fun choose(web: WebView, cid: String, programId: Long) {
        val start = standIn.data().program(programId)["s"].asLong
        val block = EpgTimeblock.getBlockStart(start * 1000)
        bridge(web).requestPowerGuide(block, block + 10800)
        idleUntil { scripts(web).last().startsWith("javascript:lanvonexGuide.setPowerGuide($block, ") }
        // what the main screen started before (the login) is left aside
        while (shadowOf(main).nextStartedActivityForResult != null) continue
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tvapp://tvapp.example/recording/$start?cid=$cid")
    }

    /** The details the main screen started for the chosen program, once they show it. */
    private fun openDetails(): Activity {
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(DetailsActivity::class.java.name, started.intent.component?.className)
        detailsIntent = started.intent
        return launch(DetailsActivity::class.java, started.intent).also(::awaitRecordButton)
    }

    /** Whether the details offer to watch the program, to replay it from its start and to record it. */
    private fun offers(details: Activity) = listOf(R.id.playButtonContainer, R.id.replayButtonContainer, R.id.recordLayout)
        .map { details.findViewById<View>(it).isShown }

    /** What the details close with, a watch intent, handed to the main screen, which opens its player with it. */
    private fun watchIntent(details: Activity): WatchIntentParams {
        idleUntil { details.isFinishing }
        val result = shadowOf(details).resultIntent.getParcelableExtra<DetailActivityResult.WatchIntended>("EXTRA_RESULT")!!
        shadowOf(main).receiveResult(detailsIntent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        idleUntil { main.supportFragmentManager.findFragmentByTag("player") != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("player") is MobilePlayerFragment)
        return result.watchIntentParams
    }

    /** The web view as Robolectric has it, keeping every script the app loads into the page. */
    @Implements(WebView::class)
    class GuidePage : ShadowWebView() {
        val scripts = mutableListOf<String>()

        @Implementation
        override fun loadUrl(url: String) {
            if (url.startsWith("javascript:")) scripts += url
            super.loadUrl(url)
        }
    }

    /** The analytics screen views of a program's details. */
    private fun detailHits(program: Long) = GoogleAnalytics.getInstance(app).trackers.flatMap { it.sentHits }
        .filter { it["&cd"]?.contains("/$program-") == true && it.containsKey("&cd36") }
}
