/*
 * Drives video on demand through the drawer and the hub list, follows the details activity's
 * result back into the main screen's player, and checks the playable it makes, its stream URL and
 * its start offset. openMovie starts DetailsActivity by hand from the intent the main screen asked
 * to start and keeps that intent in detailsIntent, so play only works after an openMovie whose
 * details have closed. Positions are written through stopAt, which blocks until the progress
 * updater has stored them, so later reads of the details or of getLanmeBex see them. watchCall
 * skips the screens and makes a playable straight from watch intent parameters.
 */
package com.lanvonex.mobile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import app.playback.progress.PlaybackProgressUpdater
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import app.player.playback.VodPlaybackState
import app.vod.seriesdetail.QuadeFenDetailFragment
import com.google.android.material.tabs.TabLayout
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentCreated
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.mobile.components.detail.DetailsActivity
import io.reactivex.schedulers.Schedulers
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** Video on demand: a movie's details, trailer, playback and resume; a series' seasons and episodes. */
@Config(qualifiers = "w400dp-h1200dp")
class VodTest : AppTest() {
    /**
     * Written by openMovie and read by play as the request intent of the result it hands to the
     * main screen.
     */
    private lateinit var detailsIntent: Intent

    @Test
    fun aMovieIsPlayedFromItsDetailsAndThenOffersToResumeWhereItStopped() {
        logInToMainScreen()
        openFromDrawer(R.id.nav_vod)

        var details = openMovie("Le Voyage de Rado")
        assertTrue(details.findViewById<View>(R.id.playButton).isShown)
        assertTrue(details.findViewById<View>(R.id.trailerButton).isShown)
        screenshot(details, "movie-details")

        details.findViewById<View>(R.id.trailerButton).performClick()
        val trailer = play(details)
        assertTrue(trailer is VodPlaybackState)
        assertTrue(streamUrl(trailer).endsWith("/stream/trailer-m1/manifest.mpd"))

        details = openMovie("Le Voyage de Rado")
        details.findViewById<View>(R.id.playButton).performClick()
        val movie = play(details) as VodMoviePlayable
        // A movie with no stored position starts at offset 0.
        assertEquals(0L, movie.offset)
        assertTrue(streamUrl(movie).endsWith("/stream/vod-m1/manifest.mpd"))

        // stopped after 20 minutes: the player stops and reports the position it stopped at (the stand-in's short
        // stream would otherwise end and report the movie watched to its end)
        val player = player()!!
        val before = standIn.state().vodStatus("Vod::Movie", "m1")
        player.lanvonexPlayerControl.stop()
        // Waiting for the status to change lets the stop's own report land before stopAt writes 20
        // minutes, so the 1200 seconds are not overwritten.
        idleUntil { standIn.state().vodStatus("Vod::Movie", "m1") != before }
        stopAt(movie, 20 * 60 * 1000L)
        // stopAt takes milliseconds and the status keeps seconds: 20 × 60 × 1000 ms gives 1200.
        assertEquals(1200L, standIn.state().vodStatus("Vod::Movie", "m1")["position"].asLong)

        details = openMovie("Le Voyage de Rado")
        val progress = details.findViewById<ProgressBar>(R.id.watchProgressBar)
        idleUntil { progress.isShown && progress.progress > 0 }
        // The bar shows the stored share of the 96-minute movie: 1200 / 5760 s ≈ 0.208 of
        // progress.max, so 20 for a max of 100.
        assertEquals((1200f / (96 * 60) * progress.max).toInt(), progress.progress)
        screenshot(details, "movie-details-resume")
        details.findViewById<View>(R.id.playButton).performClick()
        // The offset is in milliseconds: 1200 s resumes at 1,200,000.
        assertEquals(1200 * 1000L, play(details).offset)
    }

    @Test
    fun aSubscriptionMovieWatchedForTheFirstTimeOffersToResumeWhereItStopped() {
        logInToMainScreen()
        openFromDrawer(R.id.nav_vod)
        var details = openMovie("Baobabs")
        details.findViewById<View>(R.id.playButton).performClick()
        val movie = play(details) as VodMoviePlayable
        assertNull(movie.status)

        // with no status at zapi, the position is kept in the app's store: the stop's report first, then 20 minutes
        player()!!.lanvonexPlayerControl.stop()
        val kept = app.component.lanmeBexRepository.getVodStatusesByTeasableId("m2", TeasableType.VOD_MOVIE)
        // blockingFirst reads the repository's current list on each check, so this waits until the
        // stop's report is in the app's store.
        idleUntil { kept.blockingFirst().isNotEmpty() }
        stopAt(movie, 20 * 60 * 1000L)

        details = openMovie("Baobabs")
        val progress = details.findViewById<ProgressBar>(R.id.watchProgressBar)
        idleUntil { progress.isShown && progress.progress > 0 }
        // For the 82-minute movie: 1200 / 4920 s ≈ 0.244 of progress.max.
        assertEquals((1200f / (82 * 60) * progress.max).toInt(), progress.progress)
        details.findViewById<View>(R.id.playButton).performClick()
        assertEquals(1200 * 1000L, play(details).offset)
    }

    @Test
    fun aMovieStoppedNearItsEndStartsAgainFromTheBeginning() {
        logInToMainScreen()
        val vod = app.component.vodService
        val movie = vod.getMovie("m1").blockingGet()
        // getValue throws if the status map has no entry for m1.
        val status = vod.getLanmeBex().blockingGet().vodMovies!!.getValue("m1")

        stopAt(watchCall(VodMovieWatchIntentParams(movie, status, null, null, -1L)), 93 * 60 * 1000L)
        val stopped = vod.getLanmeBex().blockingGet().vodMovies!!.getValue("m1")
        // 93 × 60 × 1000 ms is stored as 5580 seconds.
        assertEquals(93 * 60L, stopped.positionInSeconds)

        // 93 of 96 minutes is past the 95 % after which a movie counts as watched
        assertEquals(0L, watchCall(VodMovieWatchIntentParams(movie, stopped, null, null, -1L)).offset)
    }

    @Test
    fun aSeriesShowsItsSeasonsAsTabsWithTheirEpisodesAndPlaysAnEpisode() {
        logInToMainScreen()
        openFromDrawer(R.id.nav_vod)

        clickText(main.findViewById(R.id.hubList), "Les Hautes Terres")
        idleUntil { texts(main.window.decorView).containsAll(listOf("Les Hautes Terres", "Le retour", "La récolte")) }
        val series = mainScreen() as QuadeFenDetailFragment
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        // One tab per season, so the series has two.
        assertEquals(2, tabs.tabCount)
        screenshot(main, "series-details")

        // Tab indexes start at 0, so this selects the second season.
        tabs.getTabAt(1)!!.select()
        idleUntil { texts(main.findViewById(R.id.viewPager)).contains("Dix ans après") }
        assertTrue(texts(main.findViewById(R.id.viewPager)).containsAll(listOf("Dix ans après", "Le marché")))
        screenshot(main, "series-season-2")

        clickText(main.findViewById(R.id.viewPager), "Dix ans après")
        val episode = playing() as VodEpisodeSource
        assertEquals("e4", episode.vodEpisodePlayableData.id)
        assertTrue(streamUrl(episode).endsWith("/stream/vod-e4/manifest.mpd"))
    }

    private fun clickText(root: View, text: String) {
        // clickableShowing climbs from the matching TextView to its nearest parent with a click
        // listener, so the click lands on the row that handles it.
        idleUntil { clickableShowing(root, text) != null }
        clickableShowing(root, text)!!.performClick()
    }

    /** Opens a movie's details from the shown hub and waits until they show it. */
    private fun openMovie(title: String): Activity {
        clickText(main.findViewById(R.id.hubList), title)
        // Robolectric records started activities without running them; the details are built from
        // the recorded intent and taken through setup by hand.
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(DetailsActivity::class.java.name, started.intent.component?.className)
        detailsIntent = started.intent
        val details = Robolectric.buildActivity(DetailsActivity::class.java, started.intent).setup().get()
        // The expected description comes from standIn's movie data, matched by title; first throws
        // if no movie has that title.
        val description = standIn.data().vod().getAsJsonObject("movies").entrySet()
            .map { it.value.asJsonObject }.first { it["title"].asString == title }["description"].asString
        idleUntil { texts(details.window.decorView).containsAll(listOf(title, description)) }
        assertTrue(texts(details.window.decorView).containsAll(listOf(title, description)))
        return details
    }

    /** Hands what the details close with, a watch intent, to the main screen and returns what its player plays. */
    private fun play(details: Activity): BasePlayable {
        // The details finish once a button sends the watch intent back as their result.
        assertTrue(details.isFinishing)
        val before = player()?.watchManager?.playable
        // The result carries the code and intent the details set, delivered under the intent that
        // started them.
        shadowOf(main).receiveResult(detailsIntent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        return playing(before)
    }

    /** The playable the app makes of a watch intent: the stand-in's answer to its watch call. */
    private fun watchCall(params: WatchIntentParams): BasePlayable {
        // The cast fails for any result other than WatchIntentCreated; the flag passed here is
        // given as true.
        val created = app.component.watchIntentFactory.createWatchIntent(params, true).blockingGet() as WatchIntentCreated
        return created.watchIntent.execute().blockingGet()
    }

    /** The stream the stand-in's watch call answered for the playable. */
    private fun streamUrl(playable: BasePlayable) = playable.streamInfo.watchUrlList!![0].url

    /** What the player does when a stream stops at [positionMs]: it reports the position of its playable. */
    private fun stopAt(playable: BasePlayable, positionMs: Long) {
        @Suppress("UNCHECKED_CAST")
        val updater = app.component.javaClass.getDeclaredField("playbackProgressUpdaterProvider")
            .apply { isAccessible = true }.get(app.component) as Provider<PlaybackProgressUpdater>
        // The provider is read from a private field of the app component by reflection;
        // blockingAwait returns false after 10 seconds, which fails the assertion.
        assertTrue(updater.get().updatePosition(playable, positionMs).subscribeOn(Schedulers.io()).blockingAwait(10, TimeUnit.SECONDS))
    }
}
