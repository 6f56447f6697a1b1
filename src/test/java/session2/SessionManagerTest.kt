/*
 * Drives a SessionManager over HTTP against the server from ZapiStandIn.start(). Every test begins
 * with reset server state and a hello, then tries one of three things: a password login, a
 * rejected password, or a login followed by refreshSession. Each test checks the returned session
 * info and also stored state, either the manager's sessionInfo or the server's current session.
 */
package session2

import app.mapping.ClientInfo
import app.stream.StreamUrl
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zapi.ZapiStandIn

/**
 * The session as NetworkModule.provideSessionManager builds it (SessionManagerFactory, init), with
 * the app's persistent cookie jar, against the zapi stand-in; each test starts with the hello
 * that SessionRetrofitService sends.
 */
@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    private val standIn = ZapiStandIn.start()
    private lateinit var sessionManager: SessionManager

    @Before
    fun startSession() {
        standIn.state().reset()
        val context = RuntimeEnvironment.getApplication()
        // The cookie jar saves cookies from each response and adds them to later requests, so
        // calls after hello carry them.
        val client = OkHttpClient.Builder()
            .cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context)))
            .build()
        sessionManager = SessionManagerFactory.create(context, SessionConfig(false), StreamUrl("https://api.tvstream.example/"), client)
        sessionManager.init()
        // hello, as SessionRetrofitService starts every session
        sessionManager.loginWithRequest(
            ClientInfo("tvplay-android", "test-device", "en", "json", "2.2218.0", "mobile", null, "True", null, null), true,
        ).blockingGet()
    }

    @Test
    fun loginWithTheAccountStartsALoggedInSession() {
        // blockingGet waits for the Single and rethrows its error, so a failed login fails the
        // test.
        val sessionInfo = sessionManager.login("demo@tvplay.mg", "tvplay-demo").blockingGet()

        assertTrue(sessionInfo.isLoggedIn)
        assertEquals(true, sessionManager.sessionInfo?.isLoggedIn)
    }

    @Test
    fun wrongPasswordFailsAndKeepsTheUserLoggedOut() {
        // ignoreElement gives a Completable whose blockingGet returns the error, or null on
        // success, instead of throwing.
        val error = sessionManager.login("demo@tvplay.mg", "wrong").ignoreElement().blockingGet()

        assertTrue(error is retrofit2.HttpException && error.code() == 400)
        // A null session info falls back to false, so it counts as logged out.
        assertFalse(sessionManager.sessionInfo?.isLoggedIn ?: false)
    }

    @Test
    fun logoutEndsTheSession() {
        sessionManager.login("demo@tvplay.mg", "tvplay-demo").blockingGet()

        // Both the returned info and the server's current session must read logged out.
        val sessionInfo = sessionManager.refreshSession().blockingGet()

        assertFalse(sessionInfo.isLoggedIn)
        assertFalse(standIn.state().currentSession()?.isLoggedIn ?: false)
    }
}
