package com.lanvonex.mobile

import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheet
import com.lanvonex.mobile.components.channel.ChannelsFragment
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment
import com.lanvonex.mobile.views.YouthPinProtectionView
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Channels, favourites, the live preview, watching TV and the youth-protection PIN. */
class ChannelsTest : AppTest() {
    @Test
    fun theChannelListShowsTheStandInsChannelGroupsWithTheirCurrentPrograms() {
        openChannels()

        val shown = texts(channelList())
        // The shown texts are the failure message, so a missing group or program is visible in the
        // report.
        assertTrue(shown.toString(), shown.containsAll(listOf("Nationales", "TVM HD", "Journal", "RTV", "Série")))
        screenshot(main, "channels")
    }

    @Test
    fun aChannelChosenInTheListPlaysAndItsTracksCanBeChosen() {
        openChannels()

        play("TVM HD")
        assertTrue(standIn.state().streamFetches().contains("live-tvm"))
        showControls()
        assertEquals("Journal", main.findViewById<TextView>(R.id.playerControlsTitle).text.toString())
        screenshot(main, "player")

        main.findViewById<View>(R.id.playerControlsMediaMenuButton).performClick()
        // The sheet's view fills in after it opens; its last entry showing means the whole list
        // has loaded.
        idleUntil { tracksSheet()?.view?.let { texts(it).contains("Player choose language off") } == true }
        val sheet = tracksSheet()!!.dialog!!.window!!.decorView
        assertEquals(listOf("French", "English", "French", "Player choose language off"), texts(sheet).filter { it.isNotEmpty() })
        screenshot(sheet, "tracks")
        // "French" appears twice in the sheet; the unchecked one is picked, so the click changes
        // the track rather than re-selecting the current one.
        val unchosen = findView(sheet) { it is RadioButton && it.text == "French" && !it.isChecked }!!
        unchosen.performClick()
        // The choice only counts once the player fetches segments whose names carry the "fr"
        // prefix.
        idleUntil { standIn.state().streamFetches().any { it.startsWith("live-tvm/seg-fr-") } }
        assertTrue(standIn.state().streamFetches().any { it.startsWith("live-tvm/seg-fr-") })
    }

    @Test
    fun aChannelMarkedFavouriteIsAmongTheFavouritesAfterARestart() {
        openChannels()

        row("TVM HD").findViewById<View>(R.id.list_item_channel_overflow_menu).performClick()
        idleUntil { programSheet()?.dialog?.isShowing == true }
        val sheet = programSheet()!!.dialog!!.window!!.decorView
        clickableShowing(sheet, "Add to favourites")!!.performClick()
        runStartedZapiService()
        idleUntil { standIn.state().favorites() == listOf("rtv", "tvm") }
        // The background updates must finish before the restart so the channel store already holds
        // the new favourite.
        awaitBackgroundWork()

        // The new activity replaces main so openFromDrawer and favourites() look at it; the old
        // one stays in the started list and is closed after the test.
        main = launch(MobileActivity::class.java)
        openFromDrawer(R.id.nav_channels)
        // Page 1 of the channels pager is the favourites page; false skips the scroll animation.
        main.findViewById<ViewPager>(R.id.fragment_tabs_viewpager).setCurrentItem(1, false)
        idleUntil { texts(favourites()).contains("TVM HD") }
        assertTrue(texts(favourites()).containsAll(listOf("RTV", "TVM HD")))
        screenshot(main, "favourites")
    }

    @Test
    fun aProtectedProgramAsksForThePinRefusesAWrongOneAndPlaysWithTheRightOne() {
        openChannels()

        tap("Nuit Plus")
        idleUntil { texts(pinView()).contains("Youth protection PIN") }
        // A fresh PIN view offers three tries; each wrong PIN takes one away.
        assertTrue(texts(pinView()).contains("3 tries left"))
        screenshot(main, "pin")
        typePin("0000")
        idleUntil { texts(pinView()).contains("2 tries left") }
        assertTrue(texts(pinView()).contains("2 tries left"))
        // The wrong PIN must not start the protected channel's stream.
        assertFalse(standIn.state().streamFetches().any { it.startsWith("live-nuit") })

        typePin("1234")
        idleUntil { player()?.lanvonexPlayerControl?.isPlaying == true }
        assertTrue(standIn.state().streamFetches().contains("live-nuit"))
    }

    @Test
    fun theLivePreviewShowsEachChannelAndPlaysTheOneChosen() {
        logInToMainScreen()
        awaitBackgroundWork()
        openFromDrawer(R.id.nav_live_preview)
        idleUntil { texts(preview()).containsAll(listOf("TVM HD", "RTV", "Nuit Plus", "Sport 1")) }
        screenshot(main, "live-preview")

        val grid = preview()!!
        val cell = (0 until grid.childCount).first { texts(grid.getChildAt(it)).contains("RTV") }
        // The position passed is the adapter position, the visible index plus the first visible
        // position, as a real tap reports it.
        grid.performItemClick(grid.getChildAt(cell), grid.firstVisiblePosition + cell, grid.getItemIdAtPosition(cell))
        idleUntil { player()?.lanvonexPlayerControl?.isPlaying == true }
        assertTrue(standIn.state().streamFetches().contains("live-rtv"))
    }

    @Test
    fun aChannelOutsideTheSubscriptionOffersTheUpgradeAndPlaysNothing() {
        openChannels()

        tap("Sport 1")
        idleUntil { upgradeDialog() != null }
        val dialog = upgradeDialog()!!.window!!.decorView
        // The exact list checks that the dialog shows only its message and two buttons, in this
        // order.
        assertEquals(listOf("Your subscription does not include this content. Upgrade it in the shop to watch it.", "Cancel", "Upgrade"),
            texts(dialog))
        screenshot(dialog, "upgrade")
        assertFalse(standIn.state().streamFetches().any { it.startsWith("live-sport1") })
    }

    @Test
    fun aPausedChannelResumesStartsOverAndGoesOnInPictureInPicture() {
        // Without the picture-in-picture system feature, the player cannot enter that mode.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        openChannels()
        play("TVM HD")
        showControls()

        // pausing the live channel goes on in the program's replay, paused where the channel was
        click(R.id.playerControlsButtonPlayPause)
        // Pausing live switches to the program's replay stream; a position past 60 000 ms means it
        // paused where the channel was, over a minute into the program, not at the replay's start.
        idleUntil { standIn.state().streamFetches().contains("replay-1002") && player()?.lanvonexPlayerControl?.isPlaying == false && position() > 60_000 }
        assertFalse(player()!!.lanvonexPlayerControl.isPlaying)
        showControls()
        screenshot(main, "player-paused")
        assertTrue(position() > 60_000)

        click(R.id.playerControlsButtonPlayPause)
        idleUntil { player()?.lanvonexPlayerControl?.isPlaying == true }
        click(R.id.playerControlsButtonRestart)
        // Restart goes back to the program's start, so the position drops under one minute while
        // playing goes on.
        idleUntil { position() in 0 until 60_000 && player()!!.lanvonexPlayerControl.isPlaying }
        assertTrue(position() in 0 until 60_000)
        assertTrue(player()!!.lanvonexPlayerControl.isPlaying)

        click(R.id.playerControlsPipButton)
        assertTrue(main.findViewById<View>(R.id.playerControlsPipButton).isShown)
        assertTrue(main.isInPictureInPictureMode)
    }

    /** Taps a button of the player's controls, showing them first. */
    private fun click(button: Int) {
        showControls()
        main.findViewById<View>(button).performClick()
    }

    /**
     * The player view's position, in milliseconds.
     */
    private fun position() = player()!!.playerView!!.currentPositionInMs

    private fun openChannels() {
        logInToMainScreen()
        awaitBackgroundWork()
        openFromDrawer(R.id.nav_channels)
        idleUntil { texts(channelList()).contains("Journal") }
    }

    /** Taps the channel's row in the list and waits until its stream plays. */
    private fun play(channel: String) {
        tap(channel)
        idleUntil { player()?.lanvonexPlayerControl?.isPlaying == true }
    }

    private fun tap(channel: String) {
        val list = channelList()!!
        val row = (0 until list.childCount).first { texts(list.getChildAt(it)).contains(channel) }
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, list.getItemIdAtPosition(row))
    }

    /** Types the four digits in the PIN view's fields, as the keyboard does. */
    private fun typePin(pin: String) = pin.forEachIndexed { i, digit ->
        main.findViewById<EditText>(listOf(R.id.youth_pin_input_field_1, R.id.youth_pin_input_field_2,
            R.id.youth_pin_input_field_3, R.id.youth_pin_input_field_4)[i]).setText(digit.toString())
    }

    private fun pinView() = main.findViewById<YouthPinProtectionView>(R.id.media_controller_youth_input)

    /** The channel's row in the list shown. */
    private fun row(channel: String): View = channelList()!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(channel) } }

    /** Taps the video, which shows the controls. */
    private fun showControls() {
        main.findViewById<View>(R.id.mobilePlayerView).performClick()
        // A tap toggles the controls, so the test waits until the title shows before using them.
        idleUntil { main.findViewById<View>(R.id.playerControlsTitle).isShown }
    }

    /**
     * Null when no main-screen fragment exists; a main screen of another type makes the cast
     * throw.
     */
    private fun favourites() = (mainScreen() as ChannelsFragment?)?.childFragmentManager?.fragments
        ?.filterIsInstance<ChannelFavoriteFragment>()?.firstOrNull()?.view

    private fun preview() = fragments(main.supportFragmentManager).filterIsInstance<LivePreviewFragment>().firstOrNull()
        ?.view?.findViewById<GridView>(R.id.channels_gridview)

    /**
     * The most recently shown dialog with "Upgrade" among its texts, so older dialogs are passed
     * over.
     */
    private fun upgradeDialog() = ShadowDialog.getShownDialogs().lastOrNull { texts(it.window!!.decorView).contains("Upgrade") }

    private fun programSheet() = fragments(main.supportFragmentManager).filterIsInstance<ProgramBottomSheetDialogFragment>().firstOrNull()

    private fun tracksSheet() = main.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleBottomSheet>().firstOrNull()
}
