/*
 * Runs recording through the app under Robolectric: the record button on program details, the
 * sheet that offers an episode or its series, the recordings hub and its drill-down, deletion with
 * undo, and playback. Each step is checked against the recordings standIn holds per account, read
 * through of, local and series. record returns only after a toast has followed the tap, so callers
 * can read the toast text right away. sheet waits for the latest dialog to be a showing bottom
 * sheet, saves a screenshot of it and returns its window for lookups.
 */
package com.lanvonex.mobile

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.drilldown.DrillDownFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.detail.DetailsActivity
import com.lanvonex.mobile.fragments.MobilePlayerFragment
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import seasons.SeriesFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Recordings: a program or a series recorded, the recordings list with its quota, deleting and undoing, playing one. */
@Config(qualifiers = "w400dp-h800dp")
class RecordingsTest : AppTest() {
    /**
     * The account whose backend recordings recordings() reads, and whose series recordings the
     * series test checks.
     */
    private val demo = "demo@tvplay.mg"
    /**
     * An account whose playlist holds one recording out of one, and which is not offered series
     * recordings.
     */
    private val full = "full@tvplay.mg"

    @Test
    fun twoProgramsAndASeriesAreRecordedListedDeletedRestoredAndPlayed() {
        logInToMainScreen()
        record(details("tvm", 1003))
        // A plain recording reports this toast; record has already waited for it.
        assertEquals("Added to your recordings", ShadowToast.getTextOfLatestToast())
        record(details("rtv", 2003))

        // an episode's sheet offers the episode or its series
        val episode = details("rtv", 2004)
        episode.findViewById<View>(R.id.recordButton).performClick()
        clickableShowing(sheet("series-bottom-sheet"), "Record the series")!!.performClick()
        // Recording the series adds its episodes, which brings the total to six recordings.
        idleUntil { recordings().size == 6 && ShadowToast.getTextOfLatestToast() == "The series is recorded" }
        assertEquals("The series is recorded", ShadowToast.getTextOfLatestToast())
        // The series adds 2000, 2001, 2002 and 2004 to the two single recordings; comparing sets
        // makes the order irrelevant.
        assertEquals(setOf(1003L, 2003L, 2000L, 2001L, 2002L, 2004L), recordings().map { it["program_id"].asLong }.toSet())

        // the recordings hub: the quota used and the latest recording, whose sheet deletes it; the snackbar undoes it
        openFromDrawer(R.id.nav_hubtype_recordings)
        idleUntil { texts(main.window.decorView).containsAll(listOf("6 of 100 Playlist", "Épisode 4")) }
        assertTrue(texts(main.window.decorView).containsAll(listOf("6 of 100 Playlist", "Mes enregistrements", "Série", "Épisode 4")))
        screenshot(main, "recordings")
        findView(main.findViewById(R.id.hubList)) { it.id == R.id.moreInfo }!!.performClick()
        clickableShowing(sheet("recording-bottom-sheet"), "Delete this episode")!!.performClick()
        // Waits for both the backend deletion and the snackbar's undo action before the message is
        // checked.
        idleUntil { recordings().size == 5 && undo() != null }
        assertTrue(texts(main.window.decorView).contains("Série deleted"))
        undo()!!.performClick()
        idleUntil { recordings().size == 6 }
        // The restored recording is appended at the end of the list.
        assertEquals(2004L, recordings().last()["program_id"].asLong)

        // the collection's drill-down selects two recordings and deletes them at once
        openRecordingsCollection()
        idleUntil { "Le Film du soir" in texts(grid()) }
        // The same edit_area first switches the grid into selection mode and, once items are
        // chosen, deletes them.
        main.findViewById<View>(R.id.edit_area).performClick()
        idleUntil { "Select items" in texts(main.window.decorView) }
        clickableShowing(grid(), "Le Film du soir")!!.performClick()
        clickableShowing(grid(), "Documentaire")!!.performClick()
        idleUntil { "Delete (2)" in texts(main.window.decorView) }
        assertTrue("Delete (2)" in texts(main.window.decorView))
        screenshot(main, "recordings-selected")
        // This second tap, now labelled Delete (2), deletes both selected recordings at once.
        main.findViewById<View>(R.id.edit_area).performClick()
        idleUntil { recordings().size == 4 }
        assertEquals(setOf(2000L, 2001L, 2002L, 2004L), recordings().map { it["program_id"].asLong }.toSet())

        // a recording of an aired episode plays
        idleUntil { "Le Film du soir" !in texts(grid()) }
        main.onBackPressed()
        idleUntil { mainScreen() !is DrillDownFragment }
        // Playback is fetched by recording id, not program id, so the id of program 2001's
        // recording is read from the backend.
        val aired = recordings().first { it["program_id"].asLong == 2001L }["id"].asLong
        openRecordingsCollection()
        idleUntil { "Épisode 2" in texts(grid()) }
        // the teaser's card plays it
        (0 until grid().childCount).map { grid().getChildAt(it) }.first { "Épisode 2" in texts(it) }.performClick()
        // Playback counts as started once the player fragment is there and the backend has served
        // a stream for that recording.
        idleUntil { main.supportFragmentManager.findFragmentByTag("player") is MobilePlayerFragment && "recording-$aired" in standIn.state().streamFetches() }
        assertTrue(standIn.state().streamFetches().contains("recording-$aired"))
    }

    @Test
    fun aHomeRecorderSchedulesARecordingListsItPendingCancelsItAndShowsACompletedOne() {
        // This account's recordings are stored as local ones on the home recorder.
        logIn("lpvr@tvplay.mg", "tvplay-lpvr")
        record(details("tvm", 1005))
        // A home recorder schedules the recording rather than adding it, so the toast differs.
        assertEquals("Recording scheduled", ShadowToast.getTextOfLatestToast())
        val scheduled = standIn.state().recordings().local("lpvr@tvplay.mg")
        // 1001 was already scheduled; the new 1005 follows it.
        assertEquals(listOf(1001L, 1005L), scheduled.map { it["program_id"].asLong })

        openFromDrawer(R.id.nav_hubtype_recordings)
        openRecordingsCollection()
        idleUntil { texts(grid()).containsAll(listOf("Le Grand Film", "Journal du matin")) }
        screenshot(main, "local-recordings")
        // the pending one, first, is cancelled from its sheet
        findView(grid()) { it.id == R.id.moreInfo }!!.performClick()
        val sheet = sheet("local-recording-bottom-sheet")
        assertTrue(texts(sheet).containsAll(listOf("Le Grand Film", "Delete this recording")))
        clickableShowing(sheet, "Delete this recording")!!.performClick()
        // Only the pending recording goes; the earlier one stays.
        idleUntil { standIn.state().recordings().local("lpvr@tvplay.mg").size == 1 }
        assertEquals(1001L, standIn.state().recordings().local("lpvr@tvplay.mg").single()["program_id"].asLong)
    }

    @Test
    fun theCardOfAnUpcomingRecordingCancelsIt() {
        logInToMainScreen()
        record(details("tvm", 1003))
        idleUntil { recordings().size == 1 }
        openFromDrawer(R.id.nav_hubtype_recordings)
        idleUntil { "Le Film du soir" in texts(main.window.decorView) }
        openRecordingsCollection()
        idleUntil { "Le Film du soir" in texts(grid()) }
        (0 until grid().childCount).map { grid().getChildAt(it) }.first { "Le Film du soir" in texts(it) }.performClick()
        // Tapping the card of a recording that has not aired cancels it, whereas an aired
        // episode's card plays it.
        idleUntil { recordings().isEmpty() }
        assertEquals(emptyList<Any>(), recordings())
    }

    @Test
    fun aFullPlaylistRefusesARecordingAndAnAccountNotEligibleForSeriesIsOfferedOnlyTheEpisode() {
        logIn(full, "tvplay-full")
        record(details("rtv", 2004))
        // no sheet offers the series: the episode alone is asked for, and refused
        idleUntil { ShadowToast.getTextOfLatestToast() == "Your recordings are full: delete some to record more" }
        // No bottom sheet was shown, because this account is not offered the series.
        assertTrue(ShadowDialog.getLatestDialog() !is BottomSheetDialog)
        assertEquals("Your recordings are full: delete some to record more", ShadowToast.getTextOfLatestToast())
        // The existing recording stays and the episode was not added.
        assertEquals(listOf(1001L), standIn.state().recordings().of(full).map { it["program_id"].asLong })
        assertTrue(standIn.state().recordings().series(full).isEmpty())
    }

    @Test
    fun aDeletedRecordingComesBackOnlyWhileThePlaylistHasRoomForIt() {
        logIn(full, "tvplay-full")
        openFromDrawer(R.id.nav_hubtype_recordings)
        // 1 of 1: the playlist is full before the deletion.
        idleUntil { texts(main.window.decorView).containsAll(listOf("1 of 1 Playlist", "Journal du matin")) }
        findView(main.findViewById(R.id.hubList)) { it.id == R.id.moreInfo }!!.performClick()
        val sheet = sheet("full-recording-sheet")
        clickableShowing(sheet, "Delete this recording")!!.performClick()
        idleUntil { standIn.state().recordings().of(full).isEmpty() && undo() != null }
        // The undo view is kept before another recording is made, so it can still be tapped
        // afterwards.
        val undo = undo()!!
        // the room the deletion made is taken by another recording before the user undoes it
        record(details("tvm", 1003))
        assertEquals("Added to your recordings", ShadowToast.getTextOfLatestToast())
        undo.performClick()
        // The restore fails because the only slot is now taken, and the newer recording stays.
        idleUntil { ShadowToast.getTextOfLatestToast() == "The recording could not be restored" }
        assertEquals(listOf(1003L), standIn.state().recordings().of(full).map { it["program_id"].asLong })
    }

    @Test
    fun anEpisodesDetailsLeadToItsSeriesWhoseEpisodesShowAndWhoseSwitchRecordsIt() {
        logInToMainScreen()
        // the details of an episode, as the main screen opens them for a program's teaser
        main.trackBroadcast(2004, "rtv", Tracking.Screen.SeriesInfo)
        // The intent main started is kept so the details' result can be delivered back under it.
        val request = startedDetails(main)
        val episode = launch(DetailsActivity::class.java, request).also(::awaitRecordButton)
        episode.findViewById<View>(R.id.goToSeriesButton).performClick()
        // Going to the series finishes the details with a result that main has to receive to open
        // the series screen.
        idleUntil { episode.isFinishing }
        // Delivered under the same request that main started the details with.
        shadowOf(main).receiveResult(request, shadowOf(episode).resultCode, shadowOf(episode).resultIntent)
        idleUntil { "Épisode 4" in texts(main.window.decorView) }
        assertTrue(mainScreen() is SeriesFragment)
        assertTrue(texts(main.window.decorView).containsAll(listOf("Série", "Épisode 1", "Épisode 4")))
        screenshot(main, "series")
        // its switch records the series
        main.findViewById<View>(R.id.dalnoVikSwitch).performClick()
        idleUntil { standIn.state().recordings().series(demo).isNotEmpty() }
        assertEquals(setOf("77/rtv"), standIn.state().recordings().series(demo))
    }

    /** Opens the recordings collection's drill-down from its header on the recordings hub. */
    private fun openRecordingsCollection() {
        idleUntil { clickableShowing(main.findViewById(R.id.hubList), "Mes enregistrements") != null }
        clickableShowing(main.findViewById(R.id.hubList), "Mes enregistrements")!!.performClick()
        idleUntil { mainScreen() is DrillDownFragment }
    }

    private fun logIn(email: String, password: String) {
        submit(startAsNewUser(), email, password)
        // Done once main's screen has resumed after the login.
        idleUntil { mainScreen(main)?.isResumed == true }
    }

    /**
     * The default account's recordings in the backend, in stored order.
     */
    private fun recordings() = standIn.state().recordings().of(demo)

    /**
     * The snackbar's action button, or null while no snackbar shows; callers wait for it to be
     * non-null.
     */
    private fun undo() = findView(main.window.decorView) { it.id == com.google.android.material.R.id.snackbar_action }

    private fun grid() = main.findViewById<RecyclerView>(R.id.hubContentRecyclerView)


    /** Records the program of the details with their record button and lets the answer come in. */
    private fun record(details: Activity) {
        // Counting toasts before the tap keeps an older toast from ending the wait.
        val before = ShadowToast.shownToastCount()
        details.findViewById<View>(R.id.recordButton).performClick()
        idleUntil { ShadowToast.shownToastCount() > before }
    }

    /** The bottom sheet shown last, once it shows, written as a screenshot. */
    private fun sheet(name: String): View {
        // Keeps waiting while the latest dialog is some other dialog or a sheet that is not yet
        // showing.
        idleUntil { ShadowDialog.getLatestDialog().let { it is BottomSheetDialog && it.isShowing } }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The screenshot covers only the sheet, while the returned decor view lets lookups search
        // the whole dialog window.
        screenshot(sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet), name)
        return sheet
    }
}
