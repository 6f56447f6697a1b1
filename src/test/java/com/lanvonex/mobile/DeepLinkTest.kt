package com.lanvonex.mobile

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.widget.ExpandableListView
import app.data.ChannelProviderContract
import app.deeplink.action.DeepLinkAction
import com.lanvonex.android.coremodule.util.CrashLogger
import com.lanvonex.android.coremodule.util.CrashReporter
import com.lanvonex.android.deeplink.resolver.NoEssentialDataFoundException
import com.lanvonex.android.deeplink.resolver.NoResolverFoundException
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.mobile.components.channel.ChannelsFragment
import com.lanvonex.mobile.components.detail.DetailsActivity
import com.lanvonex.mobile.components.hub.HubFragment
import com.lanvonex.mobile.fragments.MobilePlayerFragment
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Deep links and app shortcuts: links the app is started with, the shortcuts it publishes, the resolvers' rules. */
class DeepLinkTest : AppTest() {
    /** The channel and guide updates this class's tests wait for run for each test's app, once the last one is closed. */
    @Test
    fun theAppStartedWithALinkOpensItsChannelProgramOrMovieAndReportsAnUnknownLink() {
        logInToMainScreen()
        channelsUpdated()
        val channel = open("tvplay://app/channel/tvm")
        val live = playing(channel)
        assertEquals("tvm", live.cid)
        // The manifest suffix ties playback to the tvm live stream itself, not only to the channel
        // id.
        assertTrue(live.streamInfo.watchUrlList!![0].url.endsWith("/stream/live-tvm/manifest.mpd"))
        screenshot(channel, "deep-link-channel")

        // the guide's link to a program: a time (seconds) on its channel
        val time = standIn.data().clock() + 5400
        // The program link is resolved by time on channel nuit, so the test first waits until the
        // EPG repository has the show covering that moment, in milliseconds, hence the ×1000. The
        // link time is 5400 seconds, an hour and a half, past the clock.
        idleUntil { app.component.epgRepository.getShowAtTime("nuit", time * 1000).blockingGet().programId == 3003L }
        // The link carries seconds in its path and the channel as cid; the details intent must
        // carry them as channel id and program id extras.
        val program = startedDetails(open("tvplay://app/recording/$time?cid=nuit"))
        assertEquals("nuit", program.getStringExtra("bundle_args_channel_id"))
        assertEquals(3003L, program.getLongExtra("bundle_args_program_id", 0))

        // The movie link only yields an intent for DetailsActivity, so the activity is built from
        // it here, letting its texts be read.
        val movie = Robolectric.buildActivity(DetailsActivity::class.java, startedDetails(open("tvplay://app/vod/movies/m1"))).setup().get()
        idleUntil { texts(movie.window.decorView).containsAll(listOf("Le Voyage de Rado", "Un jeune pêcheur traverse l'île pour retrouver son père.")) }
        assertTrue(texts(movie.window.decorView).contains("Le Voyage de Rado"))
        screenshot(movie, "deep-link-movie")

        // a link no resolver knows: its error goes to the crash reporter, the start screen stays
        val reported = mutableListOf<String?>()
        // A collecting logger replaces the crash reporter's. logError is left empty, so only
        // throwables passed to logThrowable are recorded.
        CrashReporter.setCrashLogger(object : CrashLogger {
            override fun logError(tag: String, throwable: Throwable) {}
            override fun logThrowable(throwable: Throwable) { reported += throwable.message }
        })
        val unknown = open("tvplay://app/unknown")
        idleUntil { mainScreen(unknown)?.isResumed == true }
        // The resolver's message is matched word for word, so any change in its wording fails
        // here; the collected list is printed on failure.
        assertTrue(reported.toString(), reported.contains("There is no a compatible resolver for unknown"))
        assertTrue(mainScreen(unknown) is HubFragment)
        assertNull(unknown.supportFragmentManager.findFragmentByTag("player"))
    }

    @Test
    fun theShortcutsAreTheChannelsTheRecordingsAndOnceWatchedTheLastChannelEachOpeningItsScreen() {
        logInToMainScreen()
        // Right after login only the two fixed shortcuts exist; the last-watched one is expected
        // only after a channel was played and the app started again.
        assertEquals(listOf("channels", "recordings"), shortcuts().map { it.id })
        channelsUpdated()

        // a channel watched from the channel list, then the app left and started again
        openFromDrawer(R.id.nav_channels)
        val list = main.findViewById<ExpandableListView>(R.id.channel_list)
        idleUntil { findView(list) { it is android.widget.TextView && it.text.toString() == "RTV" } != null }
        var row = findView(list) { it is android.widget.TextView && it.text.toString() == "RTV" }!!
        // Climbs from the matched TextView to the list's direct child, because performItemClick
        // needs the row view and its flat position.
        while (row.parent !== list) row = row.parent as View
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)))
        val watched = playing(main)
        assertEquals("rtv", watched.cid)
        leave(main)
        // Relaunching from the package's launch intent is when the test expects the third shortcut
        // to appear, so it polls for it.
        launch(MobileActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        idleUntil { shortcuts().size == 3 }
        val byId = shortcuts().associateBy { it.id }
        // Sorting by rank puts last_watched ahead of the two fixed shortcuts.
        assertEquals(listOf("last_watched", "channels", "recordings"), shortcuts().sortedBy { it.rank }.map { it.id })

        // Passing the earlier playable as `before` makes `playing` wait for a new playable object
        // instead of returning at once; its cid must again be rtv.
        assertEquals("rtv", playing(launch(MobileActivity::class.java, byId.getValue("last_watched").intent), watched).cid)
        val channels = launch(MobileActivity::class.java, byId.getValue("channels").intent)
        idleUntil { mainScreen(channels) is ChannelsFragment }
        assertTrue(mainScreen(channels) is ChannelsFragment)
        val recordings = launch(MobileActivity::class.java, byId.getValue("recordings").intent)
        idleUntil { texts(recordings.window.decorView).contains("Enregistrements") }
        assertTrue(mainScreen(recordings) is HubFragment)
    }

    @Test
    fun theVodResolverTellsMoviesSeriesAndEpisodesAndRefusesAnotherVodLink() {
        // A trailing watch on a movie still resolves to the movie's content, not to playback. A
        // series without a season gives index 0, and an episode path with watch gives series,
        // season and episode ids.
        assertEquals(DeepLinkAction.Content.Movie("m1"), resolve("vod/movies/m1"))
        assertEquals(DeepLinkAction.Content.Movie("m1"), resolve("vod/movies/m1/watch"))
        assertEquals(DeepLinkAction.Screen.Series("s1", 0), resolve("vod/series/s1"))
        assertEquals(DeepLinkAction.Playback.VodEpisode("s1", "s1-2", "e4"), resolve("vod/series/s1/s1-2/e4/watch"))
        // An unsupported vod type comes back as an Error action wrapping the exception; nothing is
        // thrown.
        assertTrue((resolve("vod/music/m1") as DeepLinkAction.Screen.Error).throwable is NoEssentialDataFoundException)
    }

    @Test
    fun theAppsResolverTellsEachTypeAndRefusesMissingOrWrongData() {
        // An empty path maps to the default screen.
        assertEquals(DeepLinkAction.Screen.Default, resolve(""))
        assertEquals(DeepLinkAction.Playback.Player("tvm"), resolve("live/tvm"))
        // A third segment on a live link is read as a time, turning playback into ChannelAt; an
        // origin query instead gives PlayerWithOrigin.
        assertEquals(DeepLinkAction.Content.ChannelAt("tvm", 1500L), resolve("live/tvm/1500"))
        assertEquals(DeepLinkAction.Playback.PlayerWithOrigin("tvm", "widget"), resolve("live/tvm?origin=widget"))
        assertEquals(DeepLinkAction.Content.Replay("1002", 60L), resolve("replay/1002/60"))
        // A bare channel link (missing data) and a non-numeric id (abc) both give
        // NoEssentialDataFoundException. An unknown first segment gives NoResolverFoundException,
        // the case the first test sees reported.
        assertTrue((resolve("channel") as DeepLinkAction.Screen.Error).throwable is NoEssentialDataFoundException)
        assertTrue((resolve("recordingById/abc") as DeepLinkAction.Screen.Error).throwable is NoEssentialDataFoundException)
        assertTrue((resolve("unknown") as DeepLinkAction.Screen.Error).throwable is NoResolverFoundException)
    }

    /** Starts the main activity with the link, as Android does for the manifest's scheme and host. */
    private fun open(link: String): MobileActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Fails before launching if the manifest's intent filters stop routing this scheme and
        // host to MobileActivity.
        assertEquals(MobileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return launch(MobileActivity::class.java, intent)
    }

    /** Waits for the channel update the login started to fill the channel provider. */
    private fun channelsUpdated() = idleUntil {
        // `use` closes each poll's cursor; the wait ends once the provider returns at least one
        // row.
        app.contentResolver.query(ChannelProviderContract.ChannelsWithQualitiesTable.CONTENT_URI, ChannelProviderContract.PROJECTION, null, null, null)!!.use { it.count > 0 }
    }

    private fun resolve(path: String) = app.component.deepLinkInteractor.resolve(Intent(Intent.ACTION_VIEW, Uri.parse("tvplay://app/$path")))

    /**
     * Reads dynamic shortcuts only; shortcuts declared statically in the manifest would not appear
     * here.
     */
    private fun shortcuts() = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts

    /** What the activity's player plays, once a watch call is answered with another playable than [before]. */
    private fun playing(activity: MobileActivity, before: BasePlayable? = null): BasePlayable {
        // Looks the fragment up on every call, because it may be added or replaced while waiting.
        val player = { activity.supportFragmentManager.findFragmentByTag("player") as MobilePlayerFragment? }
        // Identity comparison (!==), so a newly produced playable counts as a change even if it
        // equals the old one.
        idleUntil { player()?.watchManager?.playable.let { it != null && it !== before } }
        return player()!!.watchManager.playable!!
    }
}
