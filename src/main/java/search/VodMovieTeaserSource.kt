package search

import com.lanvonex.core.model.VodMovie

/**
 * Action of a vod movie search result: opens the details of [vodMovie].
 */
data class VodMovieTeaserSource(
    val vodMovie: VodMovie
) : SearchAction()
