/*
 * Drives the app under Robolectric through renting and buying movies, the watch list, free
 * ad-supported video and subscription locks, and checks both the screens and what standIn
 * recorded. Each test logs in and moves through main's drawer and hubs, then opens a movie with
 * openMovie, which catches the intent main started for the details and launches DetailsActivity
 * from it. Order dialogs are looked up through dialog. play hands the finished details' result
 * back to main under that same detailsIntent, so openMovie must run before play. Waits after
 * clicks go through idleUntil rather than assuming the UI has already changed.
 */
package com.lanvonex.mobile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.drilldown.DrillDownFragment
import app.player.playback.AvodPlaybackInfo
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.mobile.components.detail.DetailsActivity
import com.lanvonex.mobile.components.hub.HubFragment
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import shop.ShopWebViewFragment
import ui.vod.orderflow.VodOrderConfirmationDialog
import ui.vod.orderflow.VodOrderOptionsDialog

/** Renting and buying a movie and the upsell, the watch list, free ad-supported video. */
@Config(qualifiers = "w400dp-h1200dp")
class OrderTest : AppTest() {
    /**
     * Set by openMovie and read by play: main receives the details' result against this intent, so
     * it must be the intent the latest details were launched from.
     */
    private lateinit var detailsIntent: Intent

    @Test
    fun aMovieIsRentedAndAnotherBoughtThroughTheirOptionsAndConfirmationThenBothPlay() {
        logInToMainScreen()
        openFilms()

        var details = openMovie("Course-poursuite à Tana")
        // Before the rental the movie cannot be watched yet, so no play button shows.
        assertFalse(details.findViewById<View>(R.id.playButton).isShown)
        details.findViewById<View>(R.id.rentButton).performClick()
        val options = dialog<VodOrderOptionsDialog>(details)
        // Compared as a list, so the order of the shown texts counts as well as their content: a
        // heading, then each quality followed by its price.
        assertEquals(listOf("Rental options", "SD", "3 000 Ar", "HD", "5 000 Ar"), texts(options))
        screenshot(options, "order-options")
        // Picking a quality replaces the options with the confirmation dialog for that quality,
        // which the next dialog call waits for.
        clickableShowing(options, "HD")!!.performClick()
        val confirmation = dialog<VodOrderConfirmationDialog>(details)
        assertEquals(listOf("Course-poursuite à Tana", "5 000 Ar", "Vous avez 48 heures pour regarder le film.", "Rent in HD"), texts(confirmation))
        screenshot(confirmation, "order-confirmation")
        confirmation.findViewById<View>(R.id.confirmPurchaseButton).performClick()
        // The play button showing marks the order as accepted; only then is the backend state
        // read.
        idleUntil { details.findViewById<View>(R.id.playButton).isShown }
        // single() also checks that exactly one order reached the backend, and its term_token must
        // be the one for the HD rental chosen.
        assertEquals("t-m3-tvod-hd", standIn.state().vodOrders().single()["term_token"].asString)
        assertTrue(texts(details.window.decorView).contains("Available: 48 h"))
        details.findViewById<View>(R.id.playButton).performClick()
        // play checks that the details finished and returns what the player then plays; its stream
        // URL must end in this movie's manifest path.
        assertTrue(streamUrl(play(details)).endsWith("/stream/vod-m3/manifest.mpd"))

        // openMovie replaces detailsIntent, so the later play call delivers this second details
        // activity's result.
        details = openMovie("Cyclone")
        details.findViewById<View>(R.id.buyButton).performClick()
        val buyOptions = dialog<VodOrderOptionsDialog>(details)
        assertEquals(listOf("Purchase options", "SD", "12 000 Ar", "HD", "18 000 Ar"), texts(buyOptions))
        clickableShowing(buyOptions, "SD")!!.performClick()
        val buyConfirmation = dialog<VodOrderConfirmationDialog>(details)
        assertTrue(texts(buyConfirmation).containsAll(listOf("12 000 Ar", "Buy in SD")))
        buyConfirmation.findViewById<View>(R.id.confirmPurchaseButton).performClick()
        idleUntil { details.findViewById<View>(R.id.playButton).isShown }
        // last() rather than single(), because the earlier rental stays in the orders list and
        // this purchase is added after it.
        assertEquals("t-m6-est-sd", standIn.state().vodOrders().last()["term_token"].asString)
        // A purchase shows as Purchased, not with the remaining hours a rental shows.
        assertTrue(texts(details.window.decorView).contains("Purchased"))
        details.findViewById<View>(R.id.playButton).performClick()
        assertTrue(streamUrl(play(details)).endsWith("/stream/vod-m6/manifest.mpd"))
    }

    @Test
    fun twoMoviesAddedToTheWatchListShowThereAndOneIsRemoved() {
        logInToMainScreen()
        openFilms()
        for (title in listOf("Baobabs", "Cyclone")) {
            val details = openMovie(title)
            details.findViewById<View>(R.id.bookmarkIcon).performClick()
            // Waiting for the label to flip to the remove action makes each add finish before the
            // next movie is opened.
            idleUntil { details.findViewById<TextView>(R.id.bookmarkLabel).text == "Remove from watch list" }
            // Back closes the details; the next openMovie looks again in main's drill-down.
            details.onBackPressedDispatcher.onBackPressed()
        }
        // Movie bookmarks are kept under the Vod::Movie key, apart from the series ones under
        // Vod::Series.
        assertEquals(listOf("m2", "m6"), standIn.state().watchList()["Vod::Movie"])

        openWatchList()
        // drillDownTitles keeps only texts that are movie titles in the data, so headings and
        // labels on the screen do not upset the comparison.
        assertEquals(listOf("Baobabs", "Cyclone"), drillDownTitles())
        screenshot(main, "watch-list")

        val details = openMovie("Baobabs")
        details.findViewById<View>(R.id.bookmarkIcon).performClick()
        idleUntil { details.findViewById<TextView>(R.id.bookmarkLabel).text == "Add to watch list" }
        // The removal is checked in the backend before the list is reopened; openWatchList then
        // waits for as many titles as the backend list holds, here one.
        assertEquals(listOf("m6"), standIn.state().watchList()["Vod::Movie"])
        details.onBackPressedDispatcher.onBackPressed()
        openWatchList()
        assertEquals(listOf("Cyclone"), drillDownTitles())
    }

    @Test
    fun aSeriesNamesTheWatchListActionATapTakes() {
        logInToMainScreen()
        openFromDrawer(R.id.nav_vod)
        // The series opens from the VOD hub's own rows and shows inside main, not in a
        // DetailsActivity.
        idleUntil { clickableShowing(main.findViewById(R.id.hubList), "Les Hautes Terres") != null }
        clickableShowing(main.findViewById(R.id.hubList), "Les Hautes Terres")!!.performClick()
        // watchListText is null until the series screen has inflated it, which is why the wait
        // uses a safe call.
        idleUntil { main.findViewById<TextView>(R.id.watchListText)?.isShown == true }
        val label = main.findViewById<TextView>(R.id.watchListText)
        // The label names the action a tap would take, so a series that is not bookmarked shows
        // the add action.
        idleUntil { label.text == "Add to watch list" }
        assertEquals("Add to watch list", label.text.toString())

        main.findViewById<View>(R.id.watchListToggle).performClick()
        idleUntil { label.text == "Remove from watch list" }
        // The series bookmark is stored under Vod::Series, apart from movies.
        assertEquals(listOf("s1"), standIn.state().watchList()["Vod::Series"])
        assertEquals("Remove from watch list", label.text.toString())
    }

    @Test
    fun aFreeVideoPlaysFromTheHighlights() {
        logInToMainScreen()
        val hub = main.findViewById<RecyclerView>(R.id.hubList)
        // The highlights hub must hold five rows; the free videos' row is the last, at index 4,
        // and it has to be scrolled into view before its teaser is bound.
        idleUntil { hub.adapter?.itemCount == 5 }
        hub.scrollToPosition(4)
        idleUntil { teaser(hub, "Les Tsingy") != null }
        screenshot(main, "free-videos")

        // its picture plays it; its title opens its details
        teaser(hub, "Les Tsingy")!!.performClick()
        // The cast fails the test unless the tap started an AVOD playback.
        val video = playing() as AvodPlaybackInfo
        assertEquals("av1", video.avodVideo.token)
        assertTrue(streamUrl(video).endsWith("/stream/avod-av1/manifest.mpd"))
        // the preroll the player hands to its ads loader, which loads no ad, so that the video plays
        assertEquals("https://ads.tvstream.example/vast/av1", video.streamInfo.adInfoList!!.single { it.videoAdType == "preroll" }.vastUrl)
    }

    @Test
    fun cancellingTheConfirmationSendsNoOrder() {
        logInToMainScreen()
        openFilms()
        val details = openMovie("Course-poursuite à Tana")
        details.findViewById<View>(R.id.rentButton).performClick()
        clickableShowing(dialog<VodOrderOptionsDialog>(details), "SD")!!.performClick()
        // Only waits for the confirmation to show before it is cancelled; the returned view is not
        // needed.
        dialog<VodOrderConfirmationDialog>(details)
        (details.supportFragmentManager.findFragmentByTag(VodOrderConfirmationDialog.TAG) as DialogFragment).dialog!!.cancel()
        // Cancelling removes the dialog's fragment; waiting for that makes the checks below run
        // after the dismissal.
        idleUntil { details.supportFragmentManager.findFragmentByTag(VodOrderConfirmationDialog.TAG) == null }

        // No order may reach the backend when the user backs out of the confirmation.
        assertTrue(standIn.state().vodOrders().isEmpty())
        assertTrue(details.findViewById<View>(R.id.rentButton).isShown)
        assertFalse(details.findViewById<View>(R.id.playButton).isShown)
    }

    @Test
    fun aPurchaseStaysWatchableWhileARentalEndsAndMustBeRentedAgain() {
        logInToMainScreen()
        openFilms()

        // bought before (data.json's statuses): watchable, offered neither for rent nor for sale
        var details = openMovie("Le Voyage de Rado")
        assertTrue(details.findViewById<View>(R.id.playButton).isShown)
        assertTrue(texts(details.window.decorView).contains("Purchased"))
        assertFalse(details.findViewById<View>(R.id.rentButton).isShown || details.findViewById<View>(R.id.buyButton).isShown)
        details.onBackPressedDispatcher.onBackPressed()

        // rented before, its rental period over: to be rented again
        details = openMovie("Amour à Nosy Be")
        // An ended rental is treated like a movie never rented: no play button, and renting is
        // offered again.
        assertFalse(details.findViewById<View>(R.id.playButton).isShown)
        assertTrue(details.findViewById<View>(R.id.rentButton).isShown)
        // The rent button's text is the rental price.
        assertEquals("4 000 Ar", details.findViewById<TextView>(R.id.rentButton).text.toString())
    }

    @Test
    fun contentOfASubscriptionTheAccountLacksIsLockedAndItsChannelsProgramsOpenTheUpsell() {
        logInToMainScreen()
        openFilms()

        // Zébus is in Premium, which the account lacks; Baobabs in Cinéma+, which it holds
        var details = openMovie("Zébus")
        // A locked movie is neither playable nor offered for sale, and the message names the
        // subscription it needs.
        assertTrue(texts(details.window.decorView).contains("Available with the Premium subscription"))
        assertFalse(details.findViewById<View>(R.id.playButton).isShown)
        assertFalse(details.findViewById<View>(R.id.rentButton).isShown || details.findViewById<View>(R.id.buyButton).isShown)
        screenshot(details, "movie-locked")
        details.onBackPressedDispatcher.onBackPressed()
        details = openMovie("Baobabs")
        // A subscription the account holds makes the movie playable without any order.
        assertTrue(texts(details.window.decorView).contains("Included in your Cinéma+ subscription"))
        assertTrue(details.findViewById<View>(R.id.playButton).isShown)
        details.onBackPressedDispatcher.onBackPressed()

        // a program on air on Sport 1, whose channel the account's subscription lacks, offers the upgrade in the shop
        openFromDrawer(R.id.nav_highlights)
        val hub = main.findViewById<RecyclerView>(R.id.hubList)
        idleUntil { teaser(hub, "Journal") != null }
        (teaser(hub, "Journal")!!.parent as RecyclerView).scrollToPosition(3)
        // Journal's teaser shares a carousel with Football, so scrolling Journal's carousel to
        // position 3 binds the Football teaser this wait looks for.
        idleUntil { teaser(hub, "Football") != null }
        teaser(hub, "Football")!!.performClick()
        // The upsell is a plain dialog rather than a fragment, so it is found as ShadowDialog's
        // latest dialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val upsell = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(upsell.window!!.decorView).contains(app.getString(R.string.upgrade_dialog_message)))
        screenshot(upsell.window!!.decorView, "upsell")
        // The positive button leads to the shop, which becomes main's screen.
        upsell.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { mainScreen() is ShopWebViewFragment }
        assertTrue(mainScreen() is ShopWebViewFragment)
    }

    /** The teaser of a hub's carousel that shows [title] (its card, which holds its primary action). */
    private fun teaser(hub: View, title: String): View? {
        // Starts at the TextView that shows the title and climbs parents until the view sits
        // directly in a RecyclerView, which makes it that list's item view.
        var view = findView(hub) { it is TextView && it.text.toString() == title }
        while (view != null && view.parent !is RecyclerView) view = view.parent as? View
        // Only items of a carousel count; a title found in some other list gives null, which
        // callers wait on until the teaser is bound.
        return view?.takeIf { (it.parent as View).id == R.id.carouselRecyclerview }
    }

    /** Opens the VOD hub's movie collection, which shows all of its movies. */
    private fun openFilms() {
        openFromDrawer(R.id.nav_vod)
        // The Films collection must show 6 movies; openCollection waits until that many titles
        // show.
        openCollection("Films", 6)
    }

    /** Opens the VOD hub again and its last collection, the account's watch list. */
    private fun openWatchList() {
        openFromDrawer(R.id.nav_vod)
        // The hub must be main's screen before its list is looked up, or the lookup could hit the
        // previous screen's views.
        idleUntil { mainScreen() is HubFragment }
        val hub = main.findViewById<RecyclerView>(R.id.hubList)
        // The VOD hub holds four rows and the watch list is the last one, so it is scrolled into
        // view before its header can be clicked.
        idleUntil { hub.adapter?.itemCount == 4 }
        hub.scrollToPosition(3)
        // The expected count comes from the backend's movie watch list, and !! fails the test when
        // there is none; an empty list makes openCollection wait for zero titles.
        openCollection("Ma liste", standIn.state().watchList()["Vod::Movie"]!!.size)
    }

    private fun openCollection(title: String, size: Int) {
        idleUntil { clickableShowing(main.findViewById(R.id.hubList), title) != null }
        clickableShowing(main.findViewById(R.id.hubList), title)!!.performClick()
        // Waits for both the screen type and the number of titles, since the drill-down can show
        // before its items are bound.
        idleUntil { mainScreen() is DrillDownFragment && drillDownTitles().size == size }
    }

    private fun drillDownTitles(): List<String> {
        // Collects every movie title in the standIn data, then filters the drill-down's texts by
        // it while keeping their on-screen order.
        val titles = standIn.data().vod().getAsJsonObject("movies").entrySet().map { it.value.asJsonObject["title"].asString }
        return texts(main.findViewById(R.id.hubContentRecyclerView)).filter { it in titles }
    }

    /** Opens a movie's details from the shown drill-down and waits until they show it. */
    private fun openMovie(title: String): FragmentActivity {
        idleUntil { clickableShowing(main.findViewById(R.id.hubContentRecyclerView), title) != null }
        clickableShowing(main.findViewById(R.id.hubContentRecyclerView), title)!!.performClick()
        // main starts the details for a result; the test catches that intent and launches
        // DetailsActivity with it.
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        // Unlike the peek, this takes the entry off the queue, so the next openMovie waits for a
        // new start.
        detailsIntent = shadowOf(main).nextStartedActivityForResult.intent
        val details = launch(DetailsActivity::class.java, detailsIntent)
        // Returns only once the title shows, so callers get details that have loaded.
        idleUntil { texts(details.window.decorView).contains(title) }
        return details
    }

    /** The content view of the order dialog of this type that the details show. */
    private inline fun <reified T : DialogFragment> dialog(details: FragmentActivity): View {
        // Finds the first fragment of type T among the details' fragments and takes its dialog, or
        // null while there is none.
        val find = { details.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.dialog as Dialog? }
        // Also waits for a laid-out width, so texts and screenshots see a measured sheet.
        idleUntil { find()?.isShowing == true && find()!!.window!!.decorView.width > 0 }
        // Returns the bottom sheet inside the dialog, so texts covers the sheet's content only.
        return find()!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
    }

    /** Hands what the details close with, a watch intent, to the main screen and returns what its player plays. */
    private fun play(details: Activity): BasePlayable {
        // The details must be finishing, because closing with the watch intent as their result is
        // what starts playback.
        assertTrue(details.isFinishing)
        // Read before the result is delivered and passed to playing, so what it returns is judged
        // against what played earlier; null when no player is there yet.
        val before = player()?.watchManager?.playable
        shadowOf(main).receiveResult(detailsIntent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        return playing(before)
    }

    /**
     * Takes the first watch URL; !! fails the test when the stream info has none.
     */
    private fun streamUrl(playable: BasePlayable) = playable.streamInfo.watchUrlList!![0].url
}
