package com.lanvonex.mobile

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.jalnenix.ui.JalnenixDialogFragment
import castdevice.CastDeviceStandIn
import castdevice.CastFrameworkShadows
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import app.player.playback.VodMoviePlayable
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.mobile.views.castcontroller.CastControllerView
import com.lanvonex.mobile.views.fullcastcontroller.FullCastControllerFragment
import googlesignin.GoogleSignInShadows
import mg.telma.tvplay.R
import onboarding.OnboardingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.annotation.Config

/** Casting to a device: the cast button, the introduction, a session with the stand-in device and its controllers. */
@Config(shadows = [GoogleSignInShadows.PlayServices::class, CastFrameworkShadows.Context_::class, CastFrameworkShadows.SessionManager_::class])
class CastTest : AppTest() {
    /** The device ends its session and leaves the app's router while the test's app is still there. */
    @After
    fun leaveDevice() = CastDeviceStandIn.reset()

    @Test
    fun aChannelPlayingIsCastToTheDeviceAndComesBackToThePhoneWhenTheSessionEnds() {
        playChannel("TVM HD")

        // the cast button shows, and the introduction the first time a device is found
        assertTrue(castButton()!!.isShown)
        idleUntil { dialog<OnboardingDialog>()?.dialog?.isShowing == true }
        screenshot(dialog<OnboardingDialog>()!!.dialog!!.window!!.decorView, "cast-introduction")
        dialog<OnboardingDialog>()!!.dismiss()

        connect()
        val load = CastDeviceStandIn.loads().single()
        assertEquals("LIVE-tvm", load.media().contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, load.media().streamType)
        assertEquals("Journal", load.title())
        assertEquals("""{"watchInfo":{"cid":"tvm","streamType":"LIVE"},"version":1}""", load.media().customData.toString())
        assertTrue(player()!!.lanvonexPlayerControl.isPlaying.not())
        idleUntil { CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_PLAYING && texts(miniController()).contains("Journal") }
        screenshot(main, "cast-mini-controller")

        // the full controller shows the program on the device; a live channel's pause stops it
        main.findViewById<View>(R.id.castControllerContainer).performClick()
        idleUntil { texts(fullController()).contains("Journal") && fullController()!!.findViewById<View>(R.id.playerControlsButtonPlayPause).isShown }
        screenshot(fullController()!!, "cast-full-controller")
        fullController()!!.findViewById<View>(R.id.playerControlsButtonPlayPause).performClick()
        idleUntil { CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_IDLE }
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, CastDeviceStandIn.playerState())

        // the session ends from the device list ("this device"): the phone plays the channel again
        dialog<FullCastControllerFragment>()!!.dismiss()
        castButton()!!.performClick()
        idleUntil { deviceList() != null }
        deviceList()!!.findViewById<View>(R.id.jalnenix_default_device_container).performClick()
        idleUntil { !CastDeviceStandIn.isConnected() && player()!!.lanvonexPlayerControl.isPlaying }
        assertTrue(player()!!.lanvonexPlayerControl.isPlaying)
        assertEquals(View.GONE, miniController().visibility)
    }

    @Test
    fun whatIsPlayedWhileCastingIsLoadedOnTheDeviceWithItsOwnMediaInfo() {
        playChannel("TVM HD", "full@tvplay.mg" to "tvplay-full")
        connect()

        // a movie watched while casting goes to the device, as a video on demand from its start
        playMovie("m1")
        idleUntil { CastDeviceStandIn.loads().size == 2 }
        val movie = CastDeviceStandIn.loads()[1]
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, movie.media().streamType)
        assertEquals("Le Voyage de Rado", movie.title())
        assertEquals(0L, movie.position())
        val watchInfo = movie.media().customData!!.getJSONObject("watchInfo")
        assertEquals("m1", watchInfo.getString("id"))
        assertTrue(player()!!.lanvonexPlayerControl.isPlaying.not())

        // then a recording played from the recordings collection goes to the device in turn, as a recording
        openFromDrawer(R.id.nav_hubtype_recordings)
        idleUntil { clickableShowing(main.findViewById(R.id.hubList), "Mes enregistrements") != null }
        clickableShowing(main.findViewById(R.id.hubList), "Mes enregistrements")!!.performClick()
        val grid = { main.findViewById<RecyclerView>(R.id.hubContentRecyclerView) }
        idleUntil { "Journal du matin" in texts(grid()) }
        (0 until grid().childCount).map { grid().getChildAt(it) }.first { "Journal du matin" in texts(it) }.performClick()
        idleUntil { CastDeviceStandIn.loads().size == 3 && texts(miniController()).contains("Journal du matin") }
        val recording = CastDeviceStandIn.loads()[2]
        val id = standIn.state().recordings().of("full@tvplay.mg").single()["id"].asLong
        assertEquals("RECORDING-$id", recording.media().contentId)
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, recording.media().streamType)
        assertEquals("Journal du matin", recording.title())
        assertEquals("""{"watchInfo":{"recordingId":$id,"streamType":"RECORDING"},"version":1}""", recording.media().customData.toString())
        assertTrue(texts(miniController()).contains("Journal du matin"))
        assertTrue(player()!!.lanvonexPlayerControl.isPlaying.not())
    }

    @Test
    fun aMoviePlayingGoesOnOnTheDeviceIsPausedAndSkippedThereAndGoesOnOnThePhone() {
        playChannel("TVM HD")
        playMovie("m1")
        idleUntil { player()!!.lanvonexPlayerControl.isPlaying && player()!!.lanvonexPlayerControl.getRemotePosition() > 0 }

        // the device takes over the movie the phone plays
        connect()
        assertEquals("Le Voyage de Rado", CastDeviceStandIn.loads().single().title())
        idleUntil { CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_PLAYING }

        // the full controller pauses the movie and skips forward in it
        main.findViewById<View>(R.id.castControllerContainer).performClick()
        idleUntil { fullController()?.findViewById<View>(R.id.playerControlsButtonForward)?.isShown == true }
        fullController()!!.findViewById<View>(R.id.playerControlsButtonPlayPause).performClick()
        idleUntil { CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_PAUSED }
        val paused = CastDeviceStandIn.position()
        fullController()!!.findViewById<View>(R.id.playerControlsButtonForward).performClick()
        idleUntil { CastDeviceStandIn.position() > paused }
        val sought = CastDeviceStandIn.position()
        // forward skips the player's seek step from where the device was (give or take the device's last status)
        assertTrue(sought - paused - main.appComponent.timeRange.end in 0L..1000L)

        // the session ends: the phone plays the movie on from where the device was
        dialog<FullCastControllerFragment>()!!.dismiss()
        castButton()!!.performClick()
        idleUntil { deviceList() != null }
        deviceList()!!.findViewById<View>(R.id.jalnenix_default_device_container).performClick()
        idleUntil { player()!!.lanvonexPlayerControl.isPlaying }
        assertTrue(player()!!.watchManager.playable is VodMoviePlayable)
        // (the stand-in's stream is shorter than the step skipped: the phone's player is at its end, not at its start)
        assertTrue(player()!!.lanvonexPlayerControl.getRemotePosition() > 0)
    }

    /** Hands a movie's watch intent to the main screen's player, as its details do. */
    private fun playMovie(id: String) {
        val vod = app.component.vodService
        val status = vod.getLanmeBex().blockingGet().vodMovies!!.getValue(id)
        player()!!.playWatchIntent(VodMovieWatchIntentParams(vod.getMovie(id).blockingGet(), status, null, null, -1L))
    }

    /** Opens the device list from the cast button and connects to the stand-in device. */
    private fun connect() {
        castButton()!!.performClick()
        idleUntil { texts(deviceList()).contains(CastDeviceStandIn.DEVICE_NAME) }
        clickableShowing(deviceList(), CastDeviceStandIn.DEVICE_NAME)!!.performClick()
        idleUntil { CastDeviceStandIn.loads().isNotEmpty() && miniController().isShown }
    }

    private fun deviceList() = dialog<JalnenixDialogFragment>()?.dialog?.window?.decorView

    private fun fullController() = dialog<FullCastControllerFragment>()?.dialog?.window?.decorView

    private fun playChannel(channel: String, account: Pair<String, String> = "demo@tvplay.mg" to "tvplay-demo") {
        submit(startAsNewUser(), account.first, account.second)
        idleUntil { mainScreen()?.isResumed == true }
        awaitBackgroundWork()
        openFromDrawer(R.id.nav_channels)
        idleUntil { texts(channelList()).contains(channel) }
        val list = channelList()!!
        val row = (0 until list.childCount).first { texts(list.getChildAt(it)).contains(channel) }
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, list.getItemIdAtPosition(row))
        idleUntil { player()?.lanvonexPlayerControl?.isPlaying == true }
    }

    private fun castButton(): View? = main.findViewById(R.id.cast)

    private fun miniController() = main.findViewById<CastControllerView>(R.id.fragment_vp_cast_control)

    private inline fun <reified T : DialogFragment> dialog(): T? = main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}
