/*
 * Checks sign-in through Google, Facebook, One Tap and Amazon from the login screen, with shadows
 * from `GoogleSignInShadows` and `FacebookLoginShadows` replacing the provider SDK classes. Before
 * each test `GoogleSignInStandIn` and `FacebookLoginStandIn` are reset, and a test then sets the
 * account and token the provider will return. Robolectric only records started activities, so
 * `answer` and the One Tap test launch the provider screen themselves and pass its result back to
 * the login activity. Each test then checks whether the session recorded by `standIn` ended logged
 * in, and what the login screen or its dialog shows.
 */
package com.lanvonex.mobile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvonex.mobile.components.hub.HubFragment
import facebooklogin.FacebookLoginActivity
import facebooklogin.FacebookLoginShadows
import facebooklogin.FacebookLoginStandIn
import googlesignin.GoogleAccountPickerActivity
import googlesignin.GoogleSignInShadows
import googlesignin.GoogleSignInStandIn
import googlesignin.OneTapActivity
import mg.telma.tvplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Signing in with a provider: Google, Facebook, One Tap, Amazon, on a device whose Play services are the stand-in's. */
@Config(shadows = [GoogleSignInShadows.PlayServices::class, GoogleSignInShadows.SignIn::class,
    GoogleSignInShadows.LastAccount::class, GoogleSignInShadows.Tokens::class, GoogleSignInShadows.OneTap::class,
    FacebookLoginShadows.Login::class])
class SignInTest : AppTest() {
    @Before
    fun resetProviders() {
        GoogleSignInStandIn.reset()
        FacebookLoginStandIn.reset()
    }

    @Test
    fun aNewUserSignsInWithGoogleAndReachesTheMainScreen() {
        // The provider will return this account with a token the server accepts; the refused-token
        // test below gives it one the server does not know.
        GoogleSignInStandIn.signInAs("demo@tvplay.mg", "sso-token-google-demo")
        val login = startAsNewUser()
        assertTrue(login.findViewById<View>(R.id.login_sso_google).isShown)
        assertTrue(login.findViewById<View>(R.id.login_sso_amazon).isShown)
        screenshot(login, "login-providers")

        login.findViewById<View>(R.id.login_sso_google).performClick()
        answer(login, GoogleAccountPickerActivity::class.java)

        idleUntil { mainScreen()?.isResumed == true }
        // A successful sign-in lands on HubFragment as the first main screen.
        assertTrue(mainScreen() is HubFragment)
        assertEquals("demo@tvplay.mg", standIn.state().currentSession().login())
    }

    @Test
    fun aNewUserSignsInWithFacebookAndReachesTheMainScreen() {
        // The provider returns a numeric user id and token, and the server maps them to the same
        // login as the Google test.
        FacebookLoginStandIn.logInAs("100000000000001", "sso-token-facebook-demo")
        val login = startAsNewUser()
        assertTrue(login.findViewById<View>(R.id.login_sso_facebook).isShown)

        login.findViewById<View>(R.id.login_sso_facebook).performClick()
        answer(login, FacebookLoginActivity::class.java)

        idleUntil { mainScreen()?.isResumed == true }
        assertTrue(mainScreen() is HubFragment)
        assertEquals("demo@tvplay.mg", standIn.state().currentSession().login())
    }

    @Test
    fun aOneTapSignInTheUserCancelsStaysOnTheLoginScreen() {
        val login = startAsNewUser()

        // The login screen starts One Tap on its own through an intent sender, so the test waits
        // for that request instead of clicking.
        idleUntil { shadowOf(login).lastIntentSenderRequest != null }
        val request = shadowOf(login).lastIntentSenderRequest
        request.send()
        // Per the test's name, the sheet's result is a cancel, which is handed back to the login
        // activity below.
        val sheet = launch(OneTapActivity::class.java, shadowOf(app).nextStartedActivity)
        shadowOf(login).callOnActivityResult(request.requestCode, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        // No state change marks the end here, so the main looper is idled for about half a second
        // to let any follow-up run.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertFalse(login.isFinishing)
        assertTrue(login.findViewById<View>(R.id.login_password).isShown)
        assertFalse(standIn.state().currentSession().isLoggedIn)
    }

    @Test
    fun amazonSignInShowsThatTheProviderIsUnavailable() {
        val login = startAsNewUser()

        login.findViewById<View>(R.id.login_sso_amazon).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The dialog shows the error text together with its numeric code.
        assertTrue(dialogTexts().contains("Login activity system error(9015)"))
        assertFalse(standIn.state().currentSession().isLoggedIn)
    }

    @Test
    fun aGoogleTokenZapiDoesNotKnowIsRefused() {
        GoogleSignInStandIn.signInAs("demo@tvplay.mg", "sso-token-not-issued")
        val login = startAsNewUser()

        login.findViewById<View>(R.id.login_sso_google).performClick()
        answer(login, GoogleAccountPickerActivity::class.java)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(dialogTexts().contains("Sign in error"))
        // No dialog text may contain a raw %, as an unfilled format argument would.
        assertTrue(dialogTexts().none { "%" in it })
        assertFalse(standIn.state().currentSession().isLoggedIn)
    }

    /** Plays Android's part: starts the activity the login screen started for a result and hands its result back. */
    private fun answer(login: Activity, screen: Class<out Activity>) {
        // Peeking waits for the start without consuming it; the next line then takes it.
        idleUntil { shadowOf(login).peekNextStartedActivityForResult() != null }
        val started = shadowOf(login).nextStartedActivityForResult
        val answered = launch(screen, started.intent)
        // receiveResult matches the pending request by its intent and delivers the answered
        // screen's result code and data.
        shadowOf(login).receiveResult(started.intent, shadowOf(answered).resultCode, shadowOf(answered).resultIntent)
    }

    private fun dialogTexts(): List<String> {
        val texts = mutableListOf<String>()
        // Collects text depth-first; buttons are TextViews, so their labels are included too.
        fun collect(view: View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(ShadowDialog.getLatestDialog().window!!.decorView)
        return texts
    }
}
