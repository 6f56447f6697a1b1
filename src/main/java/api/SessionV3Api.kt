package api

import io.reactivex.Single
import model.SessionDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit Api for the v3 ZAPI session and account endpoints.
 */
interface SessionV3Api {

    /**
     * The current session.
     */
    @GET("zapi/v3/session")
    fun getSession(): Single<SessionDto>

    /**
     * Starts a session for the client (hello call).
     */
    @FormUrlEncoded
    @POST("zapi/v3/session/hello")
    fun createSession(
        @Field("app_tid") appTid: String,
        @Field("uuid") uuid: String,
        @Field("platform") platform: String?,
        @Field("format") format: String,
        @Field("app_version") appVersion: String,
        @Field("build_number") buildNumber: String?,
        @Field("device_model") deviceModel: String?,
        @Field("keep_language") keepLanguage: String,
        @Field("locale") locale: String?,
        @Field("region") region: String?
    ): Single<SessionDto>

    /**
     * Logs in with the account's credentials.
     */
    @FormUrlEncoded
    @POST("zapi/v3/account/login")
    fun login(
        @Field("login") username: String,
        @Field("password") password: String,
        @Field("remember") rememberMe: String
    ): Single<SessionDto>

    /**
     * Logs in with a token issued outside the app.
     */
    @FormUrlEncoded
    @POST("zapi/v3/account/login")
    fun loginWithExternalToken(
        @Field("external_token") externalToken: String,
        @Field("remember") rememberMe: String
    ): Single<SessionDto>

    /**
     * Logs in with the token of a single sign-on provider.
     */
    @FormUrlEncoded
    @POST("zapi/v3/account/sso/login")
    fun loginWithSso(
        @Field("sso_provider_id") ssoProviderId: String,
        @Field("token") token: String,
        @Field("remember") rememberMe: String
    ): Single<SessionDto>

    /**
     * Logs the account out and returns the session that follows.
     */
    @POST("zapi/v3/account/logout")
    fun logout(): Single<SessionDto>
}
