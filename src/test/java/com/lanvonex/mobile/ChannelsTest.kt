package com.lanvonex.mobile

import android.view.View
import android.widget.ExpandableListView
import android.widget.RadioButton
import android.widget.TextView
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheet
import com.lanvonex.mobile.fragments.MobilePlayerFragment
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Channels, favourites, the live preview, watching TV and the youth-protection PIN (jobs 5, 8 and 9). */
class ChannelsTest : AppTest() {
    @Test
    fun theChannelListShowsTheStandInsChannelGroupsWithTheirCurrentPrograms() {
        openChannels()

        val shown = texts(channelList())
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
        idleUntil { tracksSheet()?.view?.let { texts(it).contains("English") } == true }
        val sheet = tracksSheet()!!.dialog!!.window!!.decorView
        assertEquals(listOf("French", "English", "French", "Player choose language off"), texts(sheet).filter { it.isNotEmpty() })
        screenshot(sheet, "tracks")
        val unchosen = findView(sheet) { it is RadioButton && it.text == "French" && !it.isChecked }!!
        unchosen.performClick()
        idleUntil { standIn.state().streamFetches().any { it.startsWith("live-tvm/seg-fr-") } }
        assertTrue(standIn.state().streamFetches().any { it.startsWith("live-tvm/seg-fr-") })
    }

    private fun openChannels() {
        logInToMainScreen()
        awaitBackgroundWork()
        openFromDrawer(R.id.nav_channels)
        idleUntil { texts(channelList()).contains("Journal") }
    }

    /** Taps the channel's row in the list and waits until its stream plays. */
    private fun play(channel: String) {
        val list = channelList()!!
        val row = (0 until list.childCount).first { texts(list.getChildAt(it)).contains(channel) }
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, list.getItemIdAtPosition(row))
        idleUntil { player()?.lanvonexPlayerControl?.isPlaying == true }
    }

    /** Taps the video, which shows the controls. */
    private fun showControls() {
        main.findViewById<View>(R.id.mobilePlayerView).performClick()
        idleUntil { main.findViewById<View>(R.id.playerControlsTitle).isShown }
    }

    /** The list of the page shown (all channels or the favourites). */
    private fun channelList() = findView(main.window.decorView) { it.id == R.id.channel_list } as ExpandableListView?

    private fun player() = main.supportFragmentManager.findFragmentByTag("player") as MobilePlayerFragment?

    private fun tracksSheet() = main.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleBottomSheet>().firstOrNull()
}
