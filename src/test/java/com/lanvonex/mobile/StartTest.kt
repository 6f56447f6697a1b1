package com.lanvonex.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import zapi.ZapiStandIn
import java.io.File

/**
 * The app's start as Android runs it: the manifest's Application, then the launcher activity, against the
 * zapi stand-in. Each screen it reaches is written as a PNG to the folder -Dscreenshots.dir names
 * (target/screenshots by default).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val standIn = ZapiStandIn.start()
    private val app get() = RuntimeEnvironment.getApplication() as MobileApp
    private lateinit var main: MobileActivity

    @Before
    fun resetBackend() = standIn.state().reset()

    @Test
    fun aNewUserIsSentFromTheMainScreenToTheLoginScreen() {
        val login = startAsNewUser()

        assertTrue(login.findViewById<View>(R.id.login_password).isShown)
        screenshot(login, "login")
    }

    @Test
    fun theLoginFormLogsInWithTheAccount() {
        val login = startAsNewUser()

        submit(login, "demo@tvplay.mg", "tvplay-demo")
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
        main.findViewById<DrawerLayout>(R.id.main_layout_drawer).openDrawer(GravityCompat.START, false)
        idleUntil { main.findViewById<DrawerLayout>(R.id.main_layout_drawer).isDrawerOpen(GravityCompat.START) }
        screenshot(main, "drawer")

        // a logged-in user's next start opens the main screen directly
        val restarted = Robolectric.buildActivity(MobileActivity::class.java).setup().get()
        idleUntil { mainScreen(restarted)?.isResumed == true }
        assertTrue(mainScreen(restarted) is HubFragment)
        assertEquals(null, shadowOf(restarted).nextStartedActivity)
    }

    @Test
    fun theDrawerOpensEachMainScreen() {
        logInToMainScreen()

        val screens = mapOf(
            R.id.nav_channels to ChannelsFragment::class.java, R.id.nav_live_preview to LivePreviewScreen::class.java,
            R.id.nav_guide to GuideTabsFragment::class.java, R.id.nav_vod to HubFragment::class.java,
            R.id.nav_hubtype_recordings to HubFragment::class.java, R.id.nav_settings to SettingsFragment::class.java,
        )
        for ((item, screen) in screens) {
            main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
            idleUntil { screen.isInstance(mainScreen(main)) }
            assertTrue(screen.isInstance(mainScreen(main)))
        }
    }

    @Test
    fun logoutFromTheSettingsReturnsToTheLoginScreenAndClearsTheSession() {
        logInToMainScreen()

        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_settings, 0)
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

        email.setText("x")
        email.setText("")
        assertFalse(submit.isFocusable)
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, standIn.state().lastForgotPasswordRequest())

        email.setText("demo@tvplay.mg")
        assertTrue(submit.isFocusable)
        screenshot(login, "forgot-password")
        submit.performClick()
        idleUntil { standIn.state().lastForgotPasswordRequest() != null }
        assertEquals("demo@tvplay.mg", standIn.state().lastForgotPasswordRequest()?.login())
    }

    @Test
    fun aWrongPasswordShowsTheLoginErrorAndStaysLoggedOut() {
        val login = startAsNewUser()

        submit(login, "demo@tvplay.mg", "wrong")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        // the mobile login shows the mapped error in its retry dialog
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(app.component.sessionManager.sessionInfo?.isLoggedIn ?: false)
    }

    /** Opens the launcher activity for a user without a session and follows it to the login screen. */
    private fun startAsNewUser(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main = Robolectric.buildActivity(MobileActivity::class.java, launch).setup().get()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val onboardingIntent = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()
        idleUntil { onboarding.findViewById<View>(R.id.login_email) != null }
        return onboarding
    }

    /** Logs the new user in with the stand-in's account and waits for the main activity's screen. */
    private fun logInToMainScreen() {
        submit(startAsNewUser(), "demo@tvplay.mg", "tvplay-demo")
        idleUntil { mainScreen(main)?.isResumed == true }
    }

    private fun mainScreen(activity: MobileActivity) = activity.supportFragmentManager.findFragmentByTag("main_screen")

    private fun submit(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.login_email).setText(email)
        login.findViewById<EditText>(R.id.login_password).setText(password)
        login.findViewById<View>(R.id.login_button).performClick()
    }

    /** Runs the main looper, letting the stand-in's answers come in, until [done] or for at most five seconds. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshots.dir", "target/screenshots")).apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
