/*
 * Exercises the hub screens: the highlights and VOD hub contents, an editorial teaser opening its
 * own hub page, a collection's drill-down with sort and filter, carousel paging and an empty
 * recordings hub. Some expected titles are read from standIn.data(), so the expectations follow
 * that data. Every drill-down change goes through chooseOption. It opens the sort and filter
 * dialog, lets a callback act on it, then advances the main looper past the reload delay before
 * the caller waits on the list.
 */
package com.lanvonex.mobile

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drilldown.DrillDownFragment
import com.lanvonex.mobile.components.hub.HubFragment
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The hubs: highlights, VOD hub, a collection's drill-down with its sort and filter, paging, an empty collection. */
@Config(qualifiers = "w400dp-h1200dp")
class HubTest : AppTest() {
    @Test
    fun theHighlightsAndTheVodHubShowTheStandInsCollections() {
        logInToMainScreen()

        // programOnAir depends on the current time, so the expected live title changes with when
        // the test runs.
        idleUntil { texts(main.findViewById(R.id.hubList)).containsAll(listOf("En ce moment à la télé", programOnAir(), "Films", "Baobabs", "Séries", "Les Hautes Terres")) }
        val highlights = texts(main.findViewById(R.id.hubList))
        assertTrue(highlights.containsAll(listOf("En ce moment à la télé", programOnAir(), "Films", "Baobabs", "Séries", "Les Hautes Terres")))
        screenshot(main, "highlights")

        // an editorial teaser opens its page on top
        val highlightsScreen = mainScreen()
        idleUntil { clickableShowing(main.findViewById(R.id.hubList), "Cinéma") != null }
        clickableShowing(main.findViewById(R.id.hubList), "Cinéma")!!.performClick()
        idleUntil { mainScreen() !== highlightsScreen && texts(main.findViewById(R.id.hubList)).contains("Films") }
        assertTrue(mainScreen() is HubFragment)
        // The teaser passes its page id as the HUB_PAGE_ID argument.
        assertEquals("cinema", mainScreen()!!.arguments!!.getString("HUB_PAGE_ID"))

        openFromDrawer(R.id.nav_vod)
        idleUntil { texts(main.findViewById(R.id.hubList)).containsAll(listOf("Le Voyage de Rado", "Films", "Séries")) }
        assertTrue(mainScreen() is HubFragment)
        // the marquee of the new contents, then the carousels
        assertTrue(texts(main.findViewById(R.id.hubList)).containsAll(listOf("Le Voyage de Rado", "Films", "Baobabs", "Séries")))
        screenshot(main, "vod-hub")
    }

    @Test
    fun theDrillDownOrdersAndFiltersTheCollectionAsChosen() {
        logInToMainScreen()
        openCollection("Films")
        // This is the default order of the six movies, before any sort is chosen.
        assertEquals(listOf("Baobabs", "Amour à Nosy Be", "Cyclone", "Le Voyage de Rado", "Zébus", "Course-poursuite à Tana"), drillDownTitles())
        screenshot(main, "drill-down")

        // The sort option is found by its radio button's tag, title here.
        chooseOption { dialog -> dialog.findViewById<RadioGroup>(R.id.sortRadioGroup).findViewWithTag<RadioButton>("title").performClick() }
        idleUntil { drillDownTitles().first() == "Amour à Nosy Be" }
        // Title order puts Amour before Baobabs and Course-poursuite before Cyclone.
        assertEquals(listOf("Amour à Nosy Be", "Baobabs", "Course-poursuite à Tana", "Cyclone", "Le Voyage de Rado", "Zébus"), drillDownTitles())

        // Switching on Animation narrows the six films to two.
        chooseOption { dialog -> filterSwitch(dialog, "Animation").performClick() }
        idleUntil { drillDownTitles().size == 2 }
        assertEquals(listOf("Baobabs", "Zébus"), drillDownTitles())
        screenshot(main, "drill-down-filtered")
    }

    @Test
    fun aChosenFilterShowsOnWhenReopenedAndSwitchingItOffOrClearingTheFiltersWidensTheList() {
        logInToMainScreen()
        openCollection("Films")
        chooseOption { dialog -> filterSwitch(dialog, "Animation").performClick() }
        idleUntil { drillDownTitles().size == 2 }

        chooseOption { dialog ->
            assertTrue(filterSwitch(dialog, "Animation").isChecked)
            filterSwitch(dialog, "Animation").performClick()
        }
        idleUntil { drillDownTitles().size == 6 }
        assertEquals(6, drillDownTitles().size)

        chooseOption { dialog -> filterSwitch(dialog, "Action").performClick() }
        idleUntil { drillDownTitles().size == 2 }
        chooseOption { dialog ->
            dialog.findViewById<View>(R.id.clearFiltersButton).performClick()
            assertFalse(filterSwitch(dialog, "Action").isChecked)
        }
        idleUntil { drillDownTitles().size == 6 }
        assertEquals(6, drillDownTitles().size)
    }

    @Test
    fun aCarouselLoadsItsNextPageAsItScrolls() {
        logInToMainScreen()
        val films = carousel("Films")
        idleUntil { (films.adapter?.itemCount ?: 0) > 0 }

        // the carousel shows pages of 4; the second page comes in when the list nears its end
        films.scrollBy(10000, 0)
        // Six is the whole collection: the four of the first page plus the two of the second.
        idleUntil { films.adapter?.itemCount == 6 }

        assertEquals(6, films.adapter?.itemCount)
    }

    @Test
    fun aCollectionWithoutTeasersShowsTheHubsEmptyState() {
        logInToMainScreen()

        openFromDrawer(R.id.nav_hubtype_recordings)
        idleUntil { main.findViewById<View>(R.id.emptyStateScroll)?.isShown == true }

        assertTrue(main.findViewById<View>(R.id.emptyStateScroll).isShown)
        assertEquals(app.getString(R.string.recordings_hub_empty_state_title), main.findViewById<TextView>(R.id.emptyStateTitle).text.toString())
        // No text may still hold a % sign, which would show an unformatted placeholder.
        assertTrue(texts(main.findViewById(R.id.emptyStateScroll)).none { "%" in it })
        screenshot(main, "recordings-empty")
    }

    /** The title of the program the stand-in has on air now on its first channel. */
    private fun programOnAir(): String {
        // Seconds, like the programs' s and e fields; a program counts as on air from its start
        // inclusive to its end exclusive.
        val now = System.currentTimeMillis() / 1000
        // `first` throws if no program on the first channel covers the current time.
        return standIn.data().programs().getAsJsonArray("channels")[0].asJsonObject.getAsJsonArray("programs")
            .map { it.asJsonObject }.first { it["s"].asLong <= now && now < it["e"].asLong }["t"].asString
    }

    private fun carousel(title: String): RecyclerView {
        idleUntil { texts(main.findViewById(R.id.hubList)).contains(title) }
        // The header's grandparent is the carousel row that holds the RecyclerView.
        val header = findView(main.findViewById(R.id.hubList)) { it is TextView && it.text.toString() == title }!!
        return (header.parent.parent as View).findViewById(R.id.carouselRecyclerview)
    }

    /** Opens a carousel's collection from its header and waits for the drill-down's teasers. */
    private fun openCollection(title: String) {
        idleUntil { clickableShowing(main.findViewById(R.id.hubList), title) != null }
        clickableShowing(main.findViewById(R.id.hubList), title)!!.performClick()
        // The wait expects six teasers, the whole Films collection these tests open.
        idleUntil { mainScreen() is DrillDownFragment && drillDownTitles().size == 6 }
    }

    private fun drillDownTitles(): List<String> {
        // Keeps only the texts that match a movie title from the VOD data, in their on-screen
        // order, so other labels in the list are ignored.
        val titles = standIn.data().vod().getAsJsonObject("movies").entrySet().map { it.value.asJsonObject["title"].asString }
        return texts(main.findViewById(R.id.hubContentRecyclerView)).filter { it in titles }
    }

    /** Opens the drill-down's sort and filter options, acts in them and lets the reload come in. */
    private fun chooseOption(action: (Dialog) -> Unit) {
        main.findViewById<View>(R.id.sort_and_filter_area).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The latest dialog is the sort and filter dialog just opened.
        action(ShadowDialog.getLatestDialog())
        // the collection reloads half a second after the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun filterSwitch(dialog: Dialog, label: String): Switch {
        // A filter row is found by its label. Switches are excluded because a Switch is also a
        // TextView, and the label's parent row holds the filterSwitch.
        val row = findView(dialog.findViewById(R.id.filtersLayout)) { it is TextView && it !is Switch && it.text.toString() == label }!!.parent as View
        return row.findViewById(R.id.filterSwitch)
    }
}
