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

internal class SessionManager(
    private val context: Context,
    private val config: SessionConfig,
    private val zapiBaseUrl: StreamUrl,
    private val okHttpClient: OkHttpClient
) : SessionHandler {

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

    @Inject
    lateinit var sessionStatusSubject: BehaviorSubject<SessionStatus>

    @Inject
    lateinit var sessionMigrationStatusSubject: BehaviorSubject<Boolean>

    fun loginWithCredentials(username: String, password: String, rememberMe: String): Single<ZSessionInfo> {
        return loginUseCase.get().execute(LoginRequest(username, password, rememberMe))
    }

    fun loginWithExternalTokenAndRemember(externalToken: String, rememberMe: String) : Single<ZSessionInfo>{
        return loginWithExternalTokenUseCase.get().execute(ExternalTokenLoginRequest(externalToken, rememberMe))
    }

    fun loginWithSsoTokenAndRemember(ssoProviderId: String, token: String, rememberMe: String) : Single<ZSessionInfo>{
        return loginWithSsoTokenUseCase.get().execute(SsoLoginRequest(ssoProviderId, token, rememberMe))
    }

    override fun refreshSession(): Single<ZSessionInfo> = logoutUseCase.get().execute()

    override fun login(username: String, password: String): Single<ZSessionInfo> = loginWithCredentials(username, password, "True")

    override fun renewSession(): Single<ZSessionInfo> = getSessionInfoUseCase.get().execute()

    override fun isLoggedIn(): Boolean = getSessionInfo()?.replayAvailability == ZSessionInfo.ZReplayAvailability.AVAILABLE

    override fun observeEvents(): Observable<SessionStatus> {
        return sessionStatusSubject
    }

    override fun loginWithTicket(externalToken: String): Single<ZSessionInfo> {
        return loginWithExternalTokenAndRemember(externalToken, "True")
    }

    override fun isSessionValid(): Boolean = getSessionInfo()?.isLocalRecordingEligible ?: false

    override fun hasSession(): Boolean = getSessionInfo()?.isVodEligible ?: false

    override fun getSessionInfo(): ZSessionInfo? {
        return getSavedSessionInfoUseCase.get().execute()
    }

    override fun isRefreshing(): Boolean = getSessionInfo()?.vodPagePublicId?.isNotBlank() ?: false

    override fun loginWithRequest(params: ClientInfo, force: Boolean): Single<ZSessionInfo> {
        return helloUseCase.get().execute(HelloRequest(params, force))
    }

    override fun getSessionToken(): String? = getSessionInfo()?.logoBaseUrl

    override fun setSessionInfo(zSessionInfo: ZSessionInfo) {
        updateSavedSessionInfoUseCase.get().execute(zSessionInfo)
    }

    override fun changePassword(ssoProviderId: String, token: String): Single<ZSessionInfo> {
        return loginWithSsoTokenAndRemember(ssoProviderId, token, "True")
    }

    override fun getUserToken(): String = getSessionInfo()?.privacyPolicy.orEmpty()

    override fun clearSession() {
        clearSessionInfoUseCase.get().execute()
    }

    override fun getSessionCookie(): String? = getSessionInfo()?.imageBaseUrl

    override fun hasValidCookie(): Boolean = getSessionInfo()?.isAdsAllowed ?: false

    override fun observeLoginState(): Observable<Boolean> {
        return sessionMigrationStatusSubject
    }

    override fun isPremium(): Boolean = getSessionInfo()?.startPagePublicId?.isNotBlank() ?: false

    override fun getHost(): String = getSessionInfo()?.generalTerms.orEmpty()

    override fun getSettings(): AccountInfo? = getSessionInfo()?.accountInfo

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
