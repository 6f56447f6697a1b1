package com.lanvonex.mobile

import android.database.sqlite.SQLiteDatabase
import androidx.work.WorkManager
import app.data.ChannelProviderContract.ChannelsTable
import com.lanvonex.core.epg.EpgUpdateScheduler
import com.lanvonex.mobile.components.channel.ChannelsFragment
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The background updates: the channel list, the favourites and the guide, run by WorkManager; the guide keeps a week back. */
class BackgroundUpdateTest : AppTest() {
    @Test
    fun refreshingTheChannelListUpdatesTheChannelsFavouritesAndGuideInTheBackground() {
        logInToMainScreen()
        awaitBackgroundWork()
        assertEquals(listOf("rtv"), favourites())
        // the guide's worker kept the power guide's current block of each channel
        val clock = standIn.data().clock()
        assertTrue(guideChannels(clock).containsAll(listOf("tvm", "rtv")))

        // the favourites change on another device
        standIn.state().setFavorites(listOf("tvm", "rtv"))
        openFromDrawer(R.id.nav_channels)
        val channels = main.supportFragmentManager.fragments.filterIsInstance<ChannelsFragment>().single()
        // the user pulls the list down to refresh it
        channels.onRefresh()
        awaitBackgroundWork()

        assertEquals(listOf("tvm", "rtv"), favourites())
        assertTrue(guideChannels(clock).containsAll(listOf("tvm", "rtv")))
    }

    @Test
    fun programsOverAWeekOldLeaveTheGuidesStoreAtTheNextStart() {
        logInToMainScreen()
        awaitBackgroundWork()
        // the guide's worker keeps a block eight days back (TVM's news of then), as a guide opened then did
        val clock = standIn.data().clock()
        val eightDaysAgo = clock - 8 * 86400
        EpgUpdateScheduler(WorkManager.getInstance(app)).enqueueUpdate(eightDaysAgo - 3600, eightDaysAgo + 7200)
        awaitBackgroundWork()
        assertEquals(setOf("tvm"), guideChannels(eightDaysAgo))

        val restarted = launch(MobileActivity::class.java)
        idleUntil { mainScreen(restarted)?.isResumed == true }
        awaitBackgroundWork()
        assertEquals(emptySet<String>(), guideChannels(eightDaysAgo))
        assertTrue(guideChannels(clock).containsAll(listOf("tvm", "rtv")))
    }

    /** The favourite channels of the channel store, in their order. */
    private fun favourites(): List<String> =
        app.contentResolver.query(ChannelsTable.CONTENT_URI, arrayOf("cid", "favorite"), "favorite != -1", null, "favorite")!!.use { rows ->
            generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.toList()
        }

    /** The channels with a program running at [seconds] in the guide's store. */
    private fun guideChannels(seconds: Long): Set<String> =
        SQLiteDatabase.openDatabase(app.getDatabasePath("lanvonex.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT cid FROM epg WHERE start <= ? AND `end` > ?", arrayOf((seconds * 1000).toString(), (seconds * 1000).toString())).use { rows ->
                generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.toSet()
            }
        }
}
