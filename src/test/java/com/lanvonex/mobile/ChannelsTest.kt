package com.lanvonex.mobile

import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import mg.telma.tvplay.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Channels, favourites, the live preview, watching TV and the youth-protection PIN (jobs 5, 8 and 9). */
class ChannelsTest : AppTest() {
    @Test
    fun theChannelListShowsTheStandInsChannelGroupsWithTheirCurrentPrograms() {
        logInToMainScreen()
        openFromDrawer(R.id.nav_channels)
        idleUntil { texts(main.findViewById(R.id.channel_list)).contains("Journal") }

        val shown = texts(main.findViewById<ExpandableListView>(R.id.channel_list))
        assertTrue(shown.toString(), shown.containsAll(listOf("Nationales", "TVM HD", "Journal", "RTV", "Série")))
        screenshot(main, "channels")
    }

    /** The texts of the visible text views under [view]. */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
