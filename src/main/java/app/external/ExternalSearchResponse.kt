/*
 * Gson target for the search response; results stays null when the field is missing.
 */
package app.external

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.search.results.external.ExternalSearchResult

class ExternalSearchResponse {

    @SerializedName("results")
    var results: List<ExternalSearchResult>? = null
        private set
}
