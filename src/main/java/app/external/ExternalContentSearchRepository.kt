/*
 * Runs an external content search against zapi and maps each response entry to a view state
 * through ExternalContentMapper. The API is called only when the app variant supports external
 * content and a session hash is present.
 */
package app.external

import app.base.AppVariant
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single
import search.ExternalContentSearchResult
import session2.SessionManager

class ExternalContentSearchRepository(
    private val variant: AppVariant,
    private val zapiInterface: ZapiApi,
    private val zSessionManager: SessionManager,
    private val externalContentSearchResultFactory: ExternalContentMapper
) {

    private fun mapSearchResults(searchResponse: ExternalSearchResponse): List<ExternalContentSearchResult> {
        val searchResults = arrayListOf<ExternalContentSearchResult>()

        // Results without content are skipped, so the list can be shorter than the response, and
        // the response order is kept.
        searchResponse.results.orEmpty().forEach { result ->
            result.content?.let { content ->
                val viewState = externalContentSearchResultFactory.toViewState(content)
                searchResults.add(viewState)
            }
        }

        return searchResults
    }

    fun searchExternalContent(query: String): Single<List<ExternalContentSearchResult>> {
        if (variant.supportsExternalContent().not()) {
            return Single.just(emptyList())
        }
        // A missing session and a blank hash both fail the Single without calling the API.
        val token = zSessionManager.sessionInfo?.powerGuideHash.orEmpty()
        return if (token.isBlank()) {
            Single.error(Throwable("No session to request external content"))
        } else {
            zapiInterface.searchExternalContent(token, query).map(::mapSearchResults)
        }
    }
}
