/*
 * Adapts the SessionHandler interface to injected use cases. Each login, renewal, logout and clear
 * call forwards to one use case and returns its result, while each read-only member re-reads the
 * saved ZSessionInfo through getSavedSessionInfoUseCase and maps one of its fields. init() builds
 * an AppComponent from the constructor values and injects every field, so it must run before any
 * other member; until then each lateinit field throws on access. Use cases sit behind dagger.Lazy,
 * so each is built only on its first get(), and the two status streams are handed out as the
 * injected BehaviorSubjects themselves.
 */
package app.session2

import android.content.Context
import app.core.inject.AppComponent
import app.mapping.AccountInfo
import app.mapping.ClientInfo
import app.session.SessionStatus
import app.stream.StreamUrl
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import okhttp3.OkHttpClient
import session2.SessionConfig
import session2.SessionManager as SessionHandler
import usecase.ClearSessionInfoUseCase
import usecase.ExternalTokenLoginRequest
import usecase.GetSavedSessionInfoUseCase
import usecase.GetSessionInfoUseCase
import usecase.HelloRequest
import usecase.HelloUseCase
import usecase.LoginRequest
import usecase.LoginUseCase
import usecase.LoginWithExternalTokenUseCase
import usecase.LoginWithSsoTokenUseCase
import usecase.LogoutUseCase
import usecase.SsoLoginRequest
import usecase.UpdateSavedSessionInfoUseCase

/**
 * The four constructor values are used only by init() to build the AppComponent.
 */
internal class SessionManager(
    private val context: Context,
    private val config: SessionConfig,
    private val zapiBaseUrl: StreamUrl,
    private val okHttpClient: OkHttpClient
) : SessionHandler {

    /**
     * With dagger.Lazy, get() creates the use case on its first call and returns that same
     * instance afterwards.
     */
    @Inject
    lateinit var helloUseCase: dagger.Lazy<HelloUseCase>

    @Inject
    lateinit var getSavedSessionInfoUseCase: dagger.Lazy<GetSavedSessionInfoUseCase>

    @Inject
    lateinit var updateSavedSessionInfoUseCase: dagger.Lazy<UpdateSavedSessionInfoUseCase>

    @Inject
    lateinit var getSessionInfoUseCase: dagger.Lazy<GetSessionInfoUseCase>

    @Inject
    lateinit var loginUseCase: dagger.Lazy<LoginUseCase>

    @Inject
    lateinit var loginWithExternalTokenUseCase : dagger.Lazy<LoginWithExternalTokenUseCase>

    @Inject
    lateinit var loginWithSsoTokenUseCase : dagger.Lazy<LoginWithSsoTokenUseCase>

    @Inject
    lateinit var logoutUseCase : dagger.Lazy<LogoutUseCase>

    @Inject
    lateinit var clearSessionInfoUseCase : dagger.Lazy<ClearSessionInfoUseCase>

    /**
     * A BehaviorSubject replays its latest status to each new subscriber of observeEvents().
     */
    @Inject
    lateinit var sessionStatusSubject: BehaviorSubject<SessionStatus>

    @Inject
    lateinit var sessionMigrationStatusSubject: BehaviorSubject<Boolean>

    /**
     * rememberMe is passed through unchanged as a string; the interface overrides below always
     * pass "True".
     */
    fun loginWithCredentials(username: String, password: String, rememberMe: String): Single<ZSessionInfo> {
        return loginUseCase.get().execute(LoginRequest(username, password, rememberMe))
    }

    fun loginWithExternalTokenAndRemember(externalToken: String, rememberMe: String) : Single<ZSessionInfo>{
        return loginWithExternalTokenUseCase.get().execute(ExternalTokenLoginRequest(externalToken, rememberMe))
    }

    fun loginWithSsoTokenAndRemember(ssoProviderId: String, token: String, rememberMe: String) : Single<ZSessionInfo>{
        return loginWithSsoTokenUseCase.get().execute(SsoLoginRequest(ssoProviderId, token, rememberMe))
    }

    /**
     * Runs the logout use case and returns its Single.
     */
    override fun refreshSession(): Single<ZSessionInfo> = logoutUseCase.get().execute()

    override fun login(username: String, password: String): Single<ZSessionInfo> = loginWithCredentials(username, password, "True")

    override fun renewSession(): Single<ZSessionInfo> = getSessionInfoUseCase.get().execute()

    /**
     * False when no session is saved or when replay availability is anything other than AVAILABLE.
     */
    override val isLoggedIn: Boolean get() = sessionInfo?.replayAvailability == ZSessionInfo.ZReplayAvailability.AVAILABLE

    override fun observeEvents(): Observable<SessionStatus> {
        return sessionStatusSubject
    }

    override fun loginWithTicket(externalToken: String): Single<ZSessionInfo> {
        return loginWithExternalTokenAndRemember(externalToken, "True")
    }

    override val isSessionValid: Boolean get() = sessionInfo?.isLocalRecordingEligible ?: false

    override fun hasSession(): Boolean = sessionInfo?.isVodEligible ?: false

    /**
     * Not cached: every read runs the use case again, so each member below reflects the saved
     * state at the moment it is called.
     */
    override val sessionInfo: ZSessionInfo?
        get() = getSavedSessionInfoUseCase.get().execute()

    /**
     * True only when vodPagePublicId is present and contains a non-whitespace character; a missing
     * session or id gives false.
     */
    override val isVodEnabled: Boolean get() = sessionInfo?.vodPagePublicId?.isNotBlank() ?: false

    /**
     * Forwards the client info and force flag together as one HelloRequest.
     */
    override fun loginWithRequest(params: ClientInfo, force: Boolean): Single<ZSessionInfo> {
        return helloUseCase.get().execute(HelloRequest(params, force))
    }

    /**
     * Returns the saved logoBaseUrl, or null when no session is saved.
     */
    override fun getSessionToken(): String? = sessionInfo?.logoBaseUrl

    override fun setSessionInfo(zSessionInfo: ZSessionInfo) {
        updateSavedSessionInfoUseCase.get().execute(zSessionInfo)
    }

    override fun changePassword(ssoProviderId: String, token: String): Single<ZSessionInfo> {
        return loginWithSsoTokenAndRemember(ssoProviderId, token, "True")
    }

    /**
     * orEmpty turns a missing session or a null privacyPolicy into an empty string.
     */
    override fun getUserToken(): String = sessionInfo?.privacyPolicy.orEmpty()

    override fun clearSession() {
        clearSessionInfoUseCase.get().execute()
    }

    /**
     * Returns the saved imageBaseUrl, or null when no session is saved.
     */
    override fun getSessionCookie(): String? = sessionInfo?.imageBaseUrl

    override fun hasValidCookie(): Boolean = sessionInfo?.isAdsAllowed ?: false

    override fun observeLoginState(): Observable<Boolean> {
        return sessionMigrationStatusSubject
    }

    override fun isPremium(): Boolean = sessionInfo?.startPagePublicId?.isNotBlank() ?: false

    /**
     * Empty string when no session is saved or generalTerms is null.
     */
    override fun getHost(): String = sessionInfo?.generalTerms.orEmpty()

    override val settings: AccountInfo? get() = sessionInfo?.accountInfo

    /**
     * Must be called before any other member, since it is the only place the lateinit fields are
     * set.
     */
    override fun init() {
        AppComponent.builder()
            .context(context)
            .sessionConfig(config)
            .streamUrl(zapiBaseUrl)
            .okHttpClient(okHttpClient)
            .build()
            .inject(this)
    }

}
