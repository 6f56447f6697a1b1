/*
 * Drives the app under Robolectric to check the settings screen, the consent questions asked after
 * a login and the in-app messages. Each test logs in or starts as a new user, opens a screen
 * through `openSettings` or the drawer, acts on views and waits with `idleUntil` before asserting
 * on what the app shows and on the state recorded by `standIn` or `messaging`. `restartMainScreen`
 * launches `MobileActivity` again and reassigns `main`, so helpers that read `main` afterwards see
 * the new activity. The private helpers find dialogs by fragment tag or among Robolectric's shown
 * dialogs, and walk view trees to find controls.
 */
package com.lanvonex.mobile

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ralsania.RalsaNiaAdapter
import app.ralsania.RalsaNiaViewHolder
import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.settings.uuid.UuidView
import com.lanvonex.mobile.components.guide.GuideTabsFragment
import com.lanvonex.mobile.components.settings.SettingsFragment
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Settings, consents and in-app messages. */
class SettingsTest : AppTest() {
    @Test
    fun aLoggedInUserSeesEverySettingLabelledAndTheDeviceUuid() {
        // The feature is reported before the login, so the settings screen built afterwards
        // includes the picture-in-picture switch.
        onADeviceWithPictureInPicture()
        logInToMainScreen()

        val settings = openSettings()

        // An empty list means every shown button, clickable text and spinner has a label; on
        // failure the list names the offending views.
        assertEquals(emptyList<View>(), unlabelled(settings.requireView()))
        val uuid = standIn.state().currentSession().uuid()
        // Only the last 8 characters of the session UUID are shown, in groups of 4: a UUID ending
        // in 1a2b3c4d is expected as "Device ID **** 1a2b 3c4d".
        assertEquals("Device ID **** " + uuid.takeLast(8).chunked(4).joinToString(" "),
            settings.requireView().find(UuidView::class.java)?.text.toString())
        screenshot(main, "settings-labelled")
        // ScrollView clamps the position, so scrolling by the content's full height lands at the
        // bottom for the second screenshot.
        settings.requireView().find(ScrollView::class.java)!!.let { it.scrollTo(0, it.getChildAt(0).height) }
        screenshot(main, "settings-labelled-end")
    }

    @Test
    fun theStreamingQualityIsKeptAfterARestartAndReadByThePlayer() {
        logInToMainScreen()
        val wifi = openSettings().requireView().findViewById<Spinner>(R.id.settings_wifi_bitrate_settingsspinner)
        // The spinner's positions follow Bitrate's declaration order, so the selected position is
        // read back as an ordinal; HIGH is expected before any change.
        assertEquals(Bitrate.HIGH, Bitrate.values()[wifi.selectedItemPosition])

        // The selection has to be saved by the app itself for the spinner after the restart to
        // show it.
        wifi.setSelection(Bitrate.LOW.ordinal)
        restartMainScreen()

        val kept = openSettings().requireView().findViewById<Spinner>(R.id.settings_wifi_bitrate_settingsspinner)
        assertEquals(Bitrate.LOW, Bitrate.values()[kept.selectedItemPosition])
        // the settings ExoStreamPlayer.selectBitrate reads for the next stream
        assertEquals(Bitrate.LOW, app.component.appSettings.settings.wifiBitrate)
    }

    @Test
    fun pictureInPictureAndTrackingSwitchedOffAreKept() {
        onADeviceWithPictureInPicture()
        logInToMainScreen()
        // the switch SettingsPresenter shows on a device with picture-in-picture; it keeps the auto-PiP preference
        val pip = openSettings().requireView().findViewById<CompoundButton>(R.id.crashlytics_switch)
        val analytics = main.findViewById<CompoundButton>(R.id.settings_google_analytics_settingsswitch)
        // Both switches start on, so one click each turns them off.
        assertTrue(pip.isChecked && analytics.isChecked)

        pip.performClick()
        analytics.performClick()
        restartMainScreen()

        val settings = openSettings().requireView()
        assertFalse(settings.findViewById<CompoundButton>(R.id.crashlytics_switch).isChecked)
        assertFalse(settings.findViewById<CompoundButton>(R.id.settings_google_analytics_settingsswitch).isChecked)
        // what the player asks before entering picture-in-picture when the app is left
        assertFalse(main.appComponent.providesEpgUpdateTask().isPlayerLocked())
        assertFalse(app.component.appPrefs.isAnalyticsTrackingEnabled)
    }

    @Test
    fun theSettingsOpenTheLegalLinks() {
        logInToMainScreen()
        val settings = openSettings().requireView()

        // Each click starts a view intent, and nextStartedActivity consumes it, so the second
        // assertion sees only the imprint link.
        settings.findViewById<View>(R.id.text_settings_privacy_policy).performClick()
        assertEquals("https://www.operator.example/Politique-de-confidentialite", shadowOf(main).nextStartedActivity.dataString)
        settings.findViewById<View>(R.id.settings_imprint).performClick()
        assertEquals("https://tvplay.mg/imprint", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun anAccountThatRequiresConsentIsAskedAfterTheLoginAndItsAnswersReachZapi() {
        // This account has required consents without answers, so the login is followed by one
        // dialog per consent.
        submit(startAsNewUser(), "consent@tvplay.mg", "tvplay-consent")

        val first = consentDialog()
        assertEquals("TV Play may send you offers and news about its programmes by e-mail.", first.messageText())
        screenshot(first.window!!.decorView, "consent-dialog")
        // The answer has to be recorded before the next dialog is looked up, because consentDialog
        // takes the newest showing AlertDialog and the first dialog could still match.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { standIn.state().consent("consent@tvplay.mg", "marketing") != null }
        val second = consentDialog()
        assertEquals("TV Play may measure which programmes you watch, to improve its offer.", second.messageText())
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { standIn.state().consent("consent@tvplay.mg", "audience_measurement") != null }

        assertEquals(true, standIn.state().consent("consent@tvplay.mg", "marketing"))
        assertEquals(false, standIn.state().consent("consent@tvplay.mg", "audience_measurement"))
    }

    @Test
    fun theSettingsShowTheConsentsAsAnsweredAndChangeThem() {
        // Both consents already have answers before the login, so none is asked.
        standIn.state().setConsent("consent@tvplay.mg", "marketing", true)
        standIn.state().setConsent("consent@tvplay.mg", "audience_measurement", false)
        submit(startAsNewUser(), "consent@tvplay.mg", "tvplay-consent")
        idleUntil { mainScreen()?.isResumed == true }

        val consents = openSettings().requireView().findViewById<ViewGroup>(R.id.layout_settings_consents)
        // The consent rows are added after the view is shown, in the order marketing, then
        // audience measurement.
        idleUntil { consents.childCount == 2 }
        val marketing = consents.getChildAt(0).findViewById<CompoundButton>(R.id.consent_privacy_settings_switch)
        val audience = consents.getChildAt(1).findViewById<CompoundButton>(R.id.consent_privacy_settings_switch)
        assertEquals("Offers and news" to true, marketing.text.toString() to marketing.isChecked)
        assertEquals("Audience measurement" to false, audience.text.toString() to audience.isChecked)
        audience.performClick()
        idleUntil { standIn.state().consent("consent@tvplay.mg", "audience_measurement") == true }

        assertEquals(true, standIn.state().consent("consent@tvplay.mg", "audience_measurement"))
        // both were answered: no consent was asked at the login
        assertFalse(ShadowDialog.getShownDialogs().any { it is AlertDialog })
    }

    @Test
    fun onlyTheRequiredConsentsWithoutAnAnswerAreAsked() {
        // A stored false still counts as an answer, so only audience measurement is left to ask.
        standIn.state().setConsent("consent@tvplay.mg", "marketing", false)
        submit(startAsNewUser(), "consent@tvplay.mg", "tvplay-consent")

        val dialog = consentDialog()
        assertEquals("TV Play may measure which programmes you watch, to improve its offer.", dialog.messageText())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { standIn.state().consent("consent@tvplay.mg", "audience_measurement") != null }
        // Exactly one AlertDialog was ever shown, so marketing was never asked.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AlertDialog })
    }

    @Test
    fun anAccountWithoutRequiredConsentsIsNotAsked() {
        logInToMainScreen()
        // The in-app message appearing is taken as the sign that the login's follow-up has run,
        // and only then is the absence of consent dialogs checked.
        idleUntil { messageDialog() != null }

        assertFalse(ShadowDialog.getShownDialogs().any { it is AlertDialog })
    }

    @Test
    fun anInAppMessageIsShownAfterTheLoginAndItsActionIsReported() {
        logInToMainScreen()
        idleUntil { messageDialog()?.dialog?.isShowing == true }
        val message = messageDialog()!!.requireView()

        assertEquals("Welcome to TV Play", message.findViewById<TextView>(R.id.headerText).text.toString())
        screenshot(messageDialog()!!.dialog!!.window!!.decorView, "in-app-message")
        // The primary button reports an action, and the app then opens the guide.
        message.findViewById<Button>(R.id.primaryButton).performClick()
        idleUntil { messaging.state().interactions().any { it.kind() == "action" } }

        // the welcome message's own interactions (the last test's app may still report its dialog dismissed)
        val interactions = messaging.state().interactions().filter { it.messageId() == "welcome" }.map { it.kind() }
        // The welcome message's interactions run from its view to the action it ended with.
        assertEquals("view" to "action", interactions.first() to interactions.last())
        idleUntil { mainScreen() is GuideTabsFragment }
        assertTrue(mainScreen() is GuideTabsFragment)
    }

    @Test
    fun aTopicSwitchedOffInTheSettingsIsUnsubscribed() {
        logInToMainScreen()
        idleUntil { messageDialog() != null }
        val settings = openSettings().requireView()

        settings.findViewById<View>(R.id.in_app_messaging_container).performClick()
        // Two topics are expected; the list fills after the dialog opens.
        idleUntil { topics()?.adapter?.itemCount == 2 }
        val news = topics()!!.getChildAt(0)
        assertEquals("News and offers", news.findViewById<TextView>(R.id.ralsaNiaTitle).text.toString())
        screenshot((main.supportFragmentManager.findFragmentByTag("message_topics") as DialogFragment).dialog!!.window!!.decorView, "message-topics")
        // Switching news off is recorded by the messaging service as a subscription of false.
        news.findViewById<CompoundButton>(R.id.ralsaNiaSwitch).performClick()
        idleUntil { messaging.state().subscription("news") != null }

        assertEquals(false, messaging.state().subscription("news"))
        // the row bound again to the other topic, as a scrolled list does, asks for no change of its own
        (topics()!!.adapter as RalsaNiaAdapter).bindViewHolder(topics()!!.getChildViewHolder(news) as RalsaNiaViewHolder, 1)
        // There is no state change to wait for here, so the looper and background work get about
        // half a second to send any request the rebind set off.
        repeat(10) { idleUntil { true }; Thread.sleep(50) }
        assertEquals(false, messaging.state().subscription("news"))
    }

    @Test
    fun messagesAreFetchedAtEachStartButShownOnlyOnceARefreshInterval() {
        logInToMainScreen()
        idleUntil { messageDialog()?.dialog?.isShowing == true }
        // The secondary button dismisses the message, and the dismissal is recorded as an
        // interaction.
        messageDialog()!!.requireView().findViewById<Button>(R.id.secondaryButton).performClick()
        idleUntil { messaging.state().interactions().any { it.kind() == "dismiss" } }

        // within the day the next message is fetched but not shown
        restartMainScreen()
        // Each start fetches messages, so one restart makes two requests.
        idleUntil { messaging.state().messageRequests().size == 2 }
        idleUntil { messageDialog() != null }
        assertNull(messageDialog())
        // Every request names both the guide and message_topics.
        assertTrue(messaging.state().messageRequests().all { "guide" in it && "message_topics" in it })

        // a day later it is
        app.getSharedPreferences("in_app_messaging.prefs", Context.MODE_PRIVATE).edit()
            .putLong("last_in_app_message_time_in_millis", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit()
        restartMainScreen()
        idleUntil { messageDialog() != null }
        assertEquals("Your messages", messageDialog()!!.requireView().findViewById<TextView>(R.id.headerText).text.toString())
    }

    /**
     * Robolectric's package manager then reports picture-in-picture as a system feature.
     */
    private fun onADeviceWithPictureInPicture() =
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)

    /**
     * Waiting for the fragment to be both a SettingsFragment and resumed makes sure its view
     * exists before requireView is called.
     */
    private fun openSettings(): SettingsFragment {
        openFromDrawer(R.id.nav_settings)
        idleUntil { mainScreen() is SettingsFragment && mainScreen()?.isResumed == true }
        return mainScreen() as SettingsFragment
    }

    /** Leaves the current screen (stopping it) and starts the main activity again, as a later start of the app does. */
    private fun restartMainScreen() {
        openFromDrawer(R.id.nav_channels)
        main = launch(MobileActivity::class.java)
        idleUntil { mainScreen()?.isResumed == true }
    }

    /**
     * Waits until some AlertDialog is showing, then returns the newest one.
     */
    private fun consentDialog(): AlertDialog {
        idleUntil { shownAlertDialog() != null }
        return shownAlertDialog()!!
    }

    /**
     * Dismissed dialogs stay in Robolectric's list, so only showing ones count, and lastOrNull
     * picks the newest of them.
     */
    private fun shownAlertDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    /**
     * android.R.id.message is the TextView that AlertDialog shows its message in.
     */
    private fun AlertDialog.messageText() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Null while no fragment with this tag is added.
     */
    private fun messageDialog() = main.supportFragmentManager.findFragmentByTag("in_app_message") as DialogFragment?

    private fun topics() = (main.supportFragmentManager.findFragmentByTag("message_topics") as DialogFragment?)
        ?.view?.findViewById<RecyclerView>(R.id.ralsaNiaList)

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /** The shown controls without a label: buttons and switches without text, spinners without a label before them. */
    private fun unlabelled(view: View): List<View> = when {
        // A hidden view and everything under it count as labelled.
        !view.isShown -> emptyList()
        // Spinner is itself a ViewGroup, so this check has to come before the ViewGroup branch, or
        // its item views would be walked; a spinner is judged only by its parent.
        view is Spinner -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { index ->
            val child = view.getChildAt(index)
            // For the first child, getChildAt(-1) returns null, so a spinner at index 0 has no
            // label; a non-TextView sibling before it also counts as none.
            val label = view.getChildAt(index - 1) as? TextView
            if (child is Spinner && child.isShown && label?.text.isNullOrBlank()) listOf(child) else unlabelled(child)
        }
        // Button extends TextView, so the cast holds, and switches, as CompoundButtons, are
        // checked for text like any button.
        view is Button || (view is TextView && view.isClickable) -> if ((view as TextView).text.isNullOrBlank()) listOf(view) else emptyList()
        else -> emptyList()
    }
}
