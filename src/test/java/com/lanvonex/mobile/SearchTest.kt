package com.lanvonex.mobile

import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.data.ChannelProviderContract
import app.search2.SearchResultsFragment
import com.lanvonex.mobile.components.detail.DetailsActivity
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Search: the toolbar's search field, the results of each kind in their group, a program's and a movie's result opened. */
@Config(qualifiers = "w400dp-h1400dp")
class SearchTest : AppTest() {
    /** The channel and guide updates this class's tests wait for run for each test's app, once the last one is closed. */
    @Test
    fun aSearchShowsEachKindInItsGroupAndOpensAProgramAndAMovie() {
        logInToMainScreen()
        val results = search("nuit")
        val groups = listOf("Channels", "Nuit Plus", "On now", "Film de minuit", "Movies and series", "Cyclone",
            "Free videos", "Nuits de Tana", "In partner apps", "Contes de la nuit", "Coming up", "Nuit blanche")
        idleUntil { texts(results).containsAll(groups) }
        assertTrue(texts(results).toString(), texts(results).containsAll(groups))
        assertTrue(standIn.state().searches().containsAll(listOf("/zapi/program/search nuit", "/zapi/avod/videos/search nuit",
            "/zapi/cached/pg-1/vod/search nuit", "/zapi/cached/pg-1/external/content/search nuit")))
        screenshot(main, "search-results")

        click(results, "Nuit blanche")
        val program = startedDetails(main)
        assertEquals("nuit", program.getStringExtra("bundle_args_channel_id"))
        assertEquals(3003L, program.getLongExtra("bundle_args_program_id", 0))

        click(results, "Cyclone")
        val movie = Robolectric.buildActivity(DetailsActivity::class.java, startedDetails(main)).setup().get()
        idleUntil { texts(movie.window.decorView).containsAll(listOf("Cyclone", "Une nuit de tempête sur la côte est.")) }
        assertTrue(texts(movie.window.decorView).containsAll(listOf("Cyclone", "Une nuit de tempête sur la côte est.")))
    }

    @Test
    fun aQueryThatMatchesNothingShowsTheEmptyViewAndTheQueryNilAsksNothing() {
        logInToMainScreen()
        search("zzz")
        idleUntil { main.findViewById<View>(R.id.searchResultsEmptyView).isShown }
        assertTrue(texts(main.window.decorView).contains("No results"))
        // programs (on now, later, earlier), AVOD, VOD and external content
        assertEquals(6, standIn.state().searches().size)
        screenshot(main, "search-empty")

        // the aggregator answers "nil" (as a blank query) with no results, without asking zapi
        main.onBackPressed()
        idleUntil { mainScreen() !is SearchResultsFragment }
        val results = search("nil")
        idleUntil { main.findViewById<View>(R.id.searchResultsEmptyView).isShown }
        assertEquals(0, results.expandableListAdapter.groupCount)
        assertEquals(6, standIn.state().searches().size)
    }

    /** Types the query in the main screen's toolbar search field and waits for the results screen. */
    private fun search(query: String): ExpandableListView {
        // the channels the search finds are those the channel update put in the channel provider
        idleUntil { app.contentResolver.query(ChannelProviderContract.ChannelsWithQualitiesTable.CONTENT_URI, ChannelProviderContract.PROJECTION, null, null, null)!!.use { it.count > 0 } }
        val item = main.findViewById<Toolbar>(R.id.main_toolbar).menu.findItem(R.id.search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, true)
        idleUntil { (mainScreen() as? SearchResultsFragment)?.isResumed == true }
        return main.findViewById(R.id.searchResultsList)
    }

    /** Clicks the result that shows [text], as a tap on its row does. */
    private fun click(results: ExpandableListView, text: String) {
        var row = findView(results) { it is android.widget.TextView && it.text.toString() == text }!!
        while (row.parent !== results) row = row.parent as View
        val position = results.getPositionForView(row)
        results.performItemClick(row, position, results.getItemIdAtPosition(position))
    }
}
