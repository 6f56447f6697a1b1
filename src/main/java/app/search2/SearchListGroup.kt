/*
 * Holds one group of search results, with a header string resource chosen from its type code.
 * Equality and hash use only titleResId. Groups with different results but the same header are
 * therefore equal, and the past and extended-past type codes produce equal groups.
 */
package app.search2

import com.lanvonex.core.service.response.SearchVodResponse
import mg.telma.tvplay.R

class SearchListGroup<T>(
    type: String,
    val results: List<T>
) {
    companion object {
        const val SEARCH_TYPE_CHANNEL = "search_type_channel"
        const val SEARCH_TYPE_RECORDINGS = "search_type_recordings"
        private const val SEARCH_TYPE_CURRENT = "e"
        private const val SEARCH_TYPE_PAST = "l"
        private const val SEARCH_TYPE_PAST_EXTENDED = "le"
        private const val SEARCH_TYPE_COMING = "g"
        private const val SEARCH_TYPE_ON_DEMAND = "avod"
        private const val SEARCH_TYPE_EXTERNAL = "external"
    }

    /**
     * Unrecognized type codes fall through to R.string.empty_string. The type itself is not
     * stored, only the resolved header.
     */
    val titleResId: Int = when {
        type == SEARCH_TYPE_CHANNEL -> R.string.search_result_group_channels
        type == SEARCH_TYPE_CURRENT -> R.string.search_result_group_available_now
        type == SEARCH_TYPE_PAST || type == SEARCH_TYPE_PAST_EXTENDED -> R.string.search_result_group_available_past
        type == SEARCH_TYPE_RECORDINGS -> R.string.playlist
        type == SEARCH_TYPE_ON_DEMAND -> R.string.search_result_group_ondemand
        type == SearchVodResponse.SEARCH_VOD -> R.string.vod_search_results_title
        type == SEARCH_TYPE_COMING -> R.string.search_result_group_available_later
        type == SEARCH_TYPE_EXTERNAL -> R.string.search_result_tv_group_external
        else -> R.string.empty_string
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as SearchListGroup<*>

        // results is ignored here, which matches hashCode returning titleResId.
        return titleResId == other.titleResId
    }

    override fun hashCode(): Int {
        return titleResId
    }
}
