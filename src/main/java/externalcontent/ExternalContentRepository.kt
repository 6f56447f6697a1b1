package externalcontent

import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single
import optional.Optional2
import session2.SessionManager
import java.net.URLEncoder

/**
 * Looks up an external content by its id, through the backend's external content search, which
 * answers the content whose id is the search term.
 */
class ExternalContentRepository(
    private val zapiInterface: ZapiApi,
    private val zSessionManager: SessionManager
) {

    fun getExternalContent(id: String): Single<Optional2<ExternalContent>> {
        val token = zSessionManager.sessionInfo?.powerGuideHash.orEmpty()
        if (token.isBlank()) {
            return Single.error(Throwable("No session to request external content"))
        }
        return zapiInterface.searchExternalContent(token, URLEncoder.encode(id, "UTF-8")).map { response ->
            Optional2.ofNullable(response.results.orEmpty().mapNotNull { it.content }.firstOrNull { it.id == id })
        }
    }
}
