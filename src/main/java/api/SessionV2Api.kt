package api

import io.reactivex.Single
import retrofit2.http.GET
import response.SessionInfoResponse

/**
 * Retrofit Api for the v2 ZAPI session endpoints.
 */
interface SessionV2Api {

    /**
     * Session info of the current session, with its tracking configuration.
     */
    @GET("zapi/v2/session")
    fun getSessionInfo(): Single<SessionInfoResponse>
}
