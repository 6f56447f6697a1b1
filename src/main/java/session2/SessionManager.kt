/*
 * Declares the session contract used by the rest of the app: logging in by credentials, ticket or
 * client request, renewing and clearing sessions, reading tokens and cookies, and observing
 * session events and login state as Rx streams. The nested provider object is the one place shown
 * that builds the concrete implementation.
 */
package session2

import android.content.Context
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import app.mapping.AccountInfo
import app.mapping.ClientInfo
import okhttp3.OkHttpClient
import io.reactivex.Observable
import io.reactivex.Single
import app.session2.SessionManager as SessionManagerImpl
import app.session.SessionStatus
import app.stream.StreamUrl

/**
 * A SessionManager wraps the session management calls like login,
 * load session, is logged in, etc.
 */
interface SessionManager {

    fun init()

    val settings: AccountInfo?

    fun changePassword(oldPassword: String, newPassword: String): Single<ZSessionInfo>

    fun renewSession(): Single<ZSessionInfo>

    fun getHost(): String

    fun loginWithTicket(ticket: String): Single<ZSessionInfo>

    fun getSessionCookie(): String?

    fun refreshSession(): Single<ZSessionInfo>

    fun setSessionInfo(sessionInfo: ZSessionInfo)

    /**
     * The default shouldShowBannerAds reads this, so it returns false whenever this is null.
     */
    val sessionInfo: ZSessionInfo?

    /** Banner ads are shown to the users whose session allows ads. */
    fun shouldShowBannerAds(): Boolean = sessionInfo?.isAdsAllowed == true

    fun getSessionToken(): String?

    fun isPremium(): Boolean

    fun clearSession()

    fun getUserToken(): String?

    val isLoggedIn: Boolean

    val isVodEnabled: Boolean

    fun observeEvents(): Observable<SessionStatus>

    fun observeLoginState(): Observable<Boolean>

    fun hasSession(): Boolean

    val isSessionValid: Boolean

    fun hasValidCookie(): Boolean

    fun login(username: String, password: String): Single<ZSessionInfo>
    fun loginWithRequest(clientInfo: ClientInfo, createSession: Boolean): Single<ZSessionInfo>

    companion object {
        // Exposes the provider through the interface, so callers write
        // SessionManager.FACTORY.createSessionManager(...).
        val FACTORY = SesionManagerProvider
    }

    object SesionManagerProvider {
        fun createSessionManager(
            context: Context,
            config: SessionConfig,
            zapiBaseUrl: StreamUrl,
            client: OkHttpClient
        ): SessionManager {
           // Builds app.session2.SessionManager, imported under an alias because its simple name
           // matches this interface.
           return SessionManagerImpl(context, config, zapiBaseUrl, client)
        }
    }
}
