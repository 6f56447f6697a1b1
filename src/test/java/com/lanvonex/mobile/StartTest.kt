/*
 * Checks the app's start: a new user sent to the login screen, the login form, the forgot-password
 * form, a refused password, each drawer destination and the logout from the settings. Tests reach
 * the login activity with `startAsNewUser` or the main screen with `logInToMainScreen`, act on
 * views and wait with `idleUntil` for the asynchronous work to finish. Results are checked both in
 * the app, through `sessionManager` and the fragment or dialog shown, and in the session that
 * `standIn` records.
 */
package com.lanvonex.mobile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.lanvonex.mobile.components.channel.ChannelsFragment
import com.lanvonex.mobile.components.guide.GuideTabsFragment
import com.lanvonex.mobile.components.hub.HubFragment
import com.lanvonex.mobile.components.livepreview.LivePreviewScreen
import com.lanvonex.mobile.components.settings.SettingsFragment
import com.lanvonex.mobile.components.login.OnboardingActivity
import com.lanvonex.mobile.fragments.NavigationDrawerFragment
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start, the login and the drawer. */
class StartTest : AppTest() {
    @Test
    fun aNewUserIsSentFromTheMainScreenToTheLoginScreen() {
        val login = startAsNewUser()

        // A shown password field is what marks the login screen here.
        assertTrue(login.findViewById<View>(R.id.login_password).isShown)
        screenshot(login, "login")
    }

    @Test
    fun theLoginFormLogsInWithTheAccount() {
        val login = startAsNewUser()

        submit(login, "demo@tvplay.mg", "tvplay-demo")
        // Waits on the app's own session, not only the server's, so both can be asserted.
        idleUntil { app.component.sessionManager.sessionInfo?.isLoggedIn == true }

        assertTrue(app.component.sessionManager.sessionInfo?.isLoggedIn == true)
        assertEquals("demo@tvplay.mg", standIn.state().currentSession().login())
    }

    @Test
    fun afterTheLoginTheMainScreenShowsTheHighlightsAndTheDrawer() {
        logInToMainScreen()

        assertTrue(mainScreen(main) is HubFragment)
        assertTrue(main.supportFragmentManager.findFragmentByTag("navigation_drawer") is NavigationDrawerFragment)
        screenshot(main, "main")
        // The drawer opens without animation, and the wait still confirms its open state before
        // the screenshot.
        main.findViewById<DrawerLayout>(R.id.main_layout_drawer).openDrawer(GravityCompat.START, false)
        idleUntil { main.findViewById<DrawerLayout>(R.id.main_layout_drawer).isDrawerOpen(GravityCompat.START) }
        screenshot(main, "drawer")

        // a logged-in user's next start opens the main screen directly
        val restarted = launch(MobileActivity::class.java)
        idleUntil { mainScreen(restarted)?.isResumed == true }
        assertTrue(mainScreen(restarted) is HubFragment)
        // No activity was started, so the restarted app did not send the logged-in user back to
        // the login screen.
        assertEquals(null, shadowOf(restarted).nextStartedActivity)
    }

    @Test
    fun theDrawerOpensEachMainScreen() {
        logInToMainScreen()

        // mapOf keeps insertion order, so the screens are visited in this order; the VOD and
        // recordings entries both expect HubFragment, so only the fragment's type is checked.
        val screens = mapOf(
            R.id.nav_channels to ChannelsFragment::class.java, R.id.nav_live_preview to LivePreviewScreen::class.java,
            R.id.nav_guide to GuideTabsFragment::class.java, R.id.nav_vod to HubFragment::class.java,
            R.id.nav_hubtype_recordings to HubFragment::class.java, R.id.nav_settings to SettingsFragment::class.java,
        )
        for ((item, screen) in screens) {
            // performIdentifierAction selects the menu item as a tap on it would.
            main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
            idleUntil { screen.isInstance(mainScreen(main)) }
            assertTrue(screen.isInstance(mainScreen(main)))
        }
    }

    @Test
    fun logoutFromTheSettingsReturnsToTheLoginScreenAndClearsTheSession() {
        logInToMainScreen()

        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_settings, 0)
        // The logout button exists only once the settings view has been inflated.
        idleUntil { main.findViewById<View>(R.id.logout_button) != null }
        screenshot(main, "settings")
        main.findViewById<View>(R.id.logout_button).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }

        assertEquals(OnboardingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertFalse(app.component.sessionManager.sessionInfo?.isLoggedIn ?: false)
        assertFalse(standIn.state().currentSession().isLoggedIn())
    }

    @Test
    fun forgotPasswordKeepsAnEmptyEmailFromBeingSentAndSendsAFilledOne() {
        val login = startAsNewUser()
        login.findViewById<View>(R.id.login_forgot_password).performClick()
        idleUntil { login.findViewById<View>(R.id.forgot_password_email)?.isShown == true }
        val email = login.findViewById<EditText>(R.id.forgot_password_email)
        val submit = login.findViewById<View>(R.id.forgot_password_submit)

        // Text is typed, then cleared, so the field becomes empty through an edit.
        email.setText("x")
        email.setText("")
        // An unfocusable submit button is how the form shows it is disabled.
        assertFalse(submit.isFocusable)
        submit.performClick()
        // Idling the main looper lets any posted request run before checking that none was sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, standIn.state().lastForgotPasswordRequest())

        email.setText("demo@tvplay.mg")
        assertTrue(submit.isFocusable)
        screenshot(login, "forgot-password")
        submit.performClick()
        // The submit button is hidden only once the server has answered, so this waits for the
        // request to complete.
        idleUntil { submit.visibility == View.GONE }
        assertEquals("demo@tvplay.mg", standIn.state().lastForgotPasswordRequest()?.login())
        // the answer comes back on the main thread and the confirmation replaces the submit button
        assertEquals(View.GONE, submit.visibility)
    }

    @Test
    fun aWrongPasswordShowsTheLoginErrorAndStaysLoggedOut() {
        val login = startAsNewUser()

        // The password is one the server refuses for this account.
        submit(login, "demo@tvplay.mg", "wrong")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        // the mobile login shows the mapped error in its retry dialog
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(app.component.sessionManager.sessionInfo?.isLoggedIn ?: false)
    }
}
