/*
 * Issues session requests through the v3 API and, for every call except logout, chains a request
 * to the v2 session-info endpoint whose details are merged into the returned SessionDto. The merge
 * runs inside flatMap, so the info request starts only after the session Single succeeds. An error
 * in either request fails the whole Single.
 */
package app.session

import api.SessionV2Api
import api.SessionV3Api
import app.mapping.ClientInfo
import model.SessionDto
import io.reactivex.Single
import response.SessionInfoResponse

class SessionRepository(
    private val sessionV2Api: SessionV2Api,
    private val sessionV3Api: SessionV3Api,
) {

    private fun Single<SessionDto>.enrichWithSessionInfo(): Single<SessionDto> = flatMap { sessionDto ->
        sessionV2Api.getSessionInfo().map { mergeSessionInfo(sessionDto, it) }
    }

    /**
     * Null details set both fields to null in the copy, overwriting whatever the session response
     * held in them.
     */
    private fun mergeSessionInfo(sessionDto: SessionDto, sessionInfoResponse: SessionInfoResponse): SessionDto {
        val sessionInfoDetails = sessionInfoResponse.details
        return sessionDto.copy(
            sessionInfoResponse = sessionInfoDetails?.sessionInfoResponse,
            trackingConfiguration = sessionInfoDetails?.trackingConfiguration,
        )
    }

    /**
     * Public so callers can attach session info to a SessionDto Single obtained elsewhere.
     */
    fun enrichSession(single: Single<SessionDto>): Single<SessionDto> {
        val source = single
        return source.enrichWithSessionInfo()
    }

    fun getSession(): Single<SessionDto> = enrichSession(sessionV3Api.getSession())

    fun loginWithParams(params: ClientInfo): Single<SessionDto> = with(params) {
        // The arguments are positional, so their order must match the createSession signature.
        sessionV3Api.createSession(appTid, uuid, platform, format, appVersion, buildNumber, deviceModel, keepLanguage, locale, region)
    }.let(::enrichSession)

    fun loginWithExternalToken(
        externalToken: String,
        rememberMe: String,
    ): Single<SessionDto> {
        val sessionDtoSingle = sessionV3Api.loginWithExternalToken(externalToken, rememberMe)
        return enrichSession(sessionDtoSingle)
    }

    fun loginWithPassword(
        username: String,
        password: String,
        rememberMe: String,
    ): Single<SessionDto> {
        val sessionDtoSingle = sessionV3Api.login(username, password, rememberMe)
        return enrichSession(sessionDtoSingle)
    }

    fun loginWithSso(
        ssoProviderId: String,
        token: String,
        rememberMe: String,
    ): Single<SessionDto> {
        val sessionDtoSingle = sessionV3Api.loginWithSso(ssoProviderId, token, rememberMe)
        return enrichSession(sessionDtoSingle)
    }

    /**
     * Returned exactly as the v3 API gives it, without the session-info merge.
     */
    fun logout(): Single<SessionDto> = sessionV3Api.logout()
}
