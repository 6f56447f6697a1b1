package com.lanvonex.mobile

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.google.gson.JsonObject
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import trackerhost.TrackerStandIn
import java.time.Duration

/**
 * Tracking and playback telemetry: the events the app tracks go, through the SQLDelight event database, to
 * the PA tracker's host when the session's tracking configuration enables tracking; a playback's telemetry goes to
 * the host its watch call names.
 */
class TrackingTest : AppTest() {
    private val tracker: TrackerStandIn = TrackerStandIn.start().apply { reset() }

    @Test
    fun withTrackingOnTheLoginScreenViewsAndAPlaybackReachTheTracker() {
        logInAs("tracking@tvplay.mg", "tvplay-tracking")
        openChannels()
        // the login is tracked when its call returns, which may be after the main screen opened on the session's change
        idleUntil { storedEvents().size == 3 }
        assertEquals(listOf("APP_LOGIN", "PAGE_OPEN", "PAGE_OPEN"), storedEvents().map { it.first }.sorted())
        play("TVM HD")
        visitScreens(5)

        idleUntil { paEvents().size >= 10 && storedEvents().isEmpty() }
        val events = paEvents()
        val login = events.single { it["type"].asString == "APP_LOGIN" }
        assertEquals("username", login["login_method"].asString)
        assertEquals("acc-0004", login["public_id"].asString)
        assertEquals(listOf("highlights", "channels", "guide"), events.filter { it["type"].asString == "PAGE_OPEN" }.map { it["page_name"].asString }.distinct())
        val received = events.first { it["type"].asString == "STREAM_RECEIVED" }
        assertEquals("tvm", received["channel_id"].asString)
        assertEquals("live", received["mode"].asString)
        assertTrue(events.any { it["type"].asString == "STREAM_REQUEST" })
        // sent events leave the database
        assertEquals(listOf<Pair<String, String>>(), storedEvents())
    }

    @Test
    fun withTrackingOffNothingIsStoredOrSent() {
        logInAs("demo@tvplay.mg", "tvplay-demo")
        openChannels()
        play("TVM HD")
        visitScreens(6)

        assertTrue(storedEvents().isEmpty())
        assertTrue(tracker.uploads(TRACKER_HOST, PA_EVENTS).isEmpty())
    }

    @Test
    fun anUploadTheTrackerRefusesIsSentAgainWithTheNextOne() {
        tracker.refuseNext(1)
        logInAs("tracking@tvplay.mg", "tvplay-tracking")
        openChannels()
        visitScreens(7)
        idleUntil { tracker.refused() == 1 }
        assertEquals(1, tracker.refused())
        // the refused events stay in the database
        val refused = storedEvents()
        assertEquals(10, refused.size)

        visitScreens(10)
        // the next upload sends them, with those tracked before it started; the others stay for the one after
        idleUntil { paEvents().isNotEmpty() && paEvents().size + storedEvents().size == 20 }
        val events = paEvents()
        assertEquals(20, events.size + storedEvents().size)
        assertEquals(refused.map { it.first }, events.take(10).map { it["type"].asString })
        assertEquals(1, events.count { it["type"].asString == "APP_LOGIN" })
    }

    @Test
    fun aPlaybacksTelemetryIsUploadedToTheHostItsWatchCallNames() {
        logInAs("demo@tvplay.mg", "tvplay-demo")
        openChannels()
        play("TVM HD")
        // the player records a status every 20 seconds; from five events on, the telemetry is uploaded by its worker
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        idleUntil { tracker.uploads(TELEMETRY_HOST, "/playback").isNotEmpty() }

        val upload = tracker.uploads(TELEMETRY_HOST, "/playback").single().body()
        assertEquals(1, upload["v"].asInt)
        val events = upload.getAsJsonArray("events").map { it.asJsonObject }
        val names = events.map { it["type"].asString }
        assertTrue(names.toString(), names.containsAll(listOf("NEW_SESSION", "WATCH_SENT", "WATCH_RECEIVED", "PLAYING")))
        val received = events.first { it["type"].asString == "WATCH_RECEIVED" }.getAsJsonObject("data")
        assertEquals("acc-0001", received["public_id"].asString)
        assertEquals("live-tvm", received["csid"].asString)
    }

    private fun logInAs(email: String, password: String) {
        submit(startAsNewUser(), email, password)
        idleUntil { mainScreen(main)?.isResumed == true }
        awaitBackgroundWork()
    }

    private fun openChannels() {
        openFromDrawer(R.id.nav_channels)
        idleUntil { texts(channelList()).contains("Journal") }
    }

    /** Opens the guide and the channels in turn, each a screen view. */
    private fun visitScreens(count: Int) {
        repeat(count) { openFromDrawer(if (it % 2 == 0) R.id.nav_guide else R.id.nav_channels) }
    }

    private fun play(channel: String) {
        val list = channelList()!!
        val row = (0 until list.childCount).first { texts(list.getChildAt(it)).contains(channel) }
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, list.getItemIdAtPosition(row))
        idleUntil { player()?.lanvonexPlayerControl?.isPlaying == true }
    }

    /** The events the PA tracker's host received, in order, each with its parameters as fields. */
    private fun paEvents(): List<JsonObject> = tracker.events(TRACKER_HOST, PA_EVENTS)

    /** The type and parameters of each event in the PA tracker's database, in the order the app keeps and sends them. */
    private fun storedEvents(): List<Pair<String, String>> {
        val file = app.getDatabasePath("pa_zolagus.db")
        if (!file.exists()) return emptyList()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT type, params FROM PaZolagusEventEntity", null).use { rows ->
                return generateSequence { if (rows.moveToNext()) rows.getString(0) to rows.getString(1) else null }.toList()
            }
        }
    }

    private companion object {
        const val TRACKER_HOST = "events.tracker.example"
        const val PA_EVENTS = "/pa_events"
        const val TELEMETRY_HOST = "telemetry.tvstream.example"
    }
}
