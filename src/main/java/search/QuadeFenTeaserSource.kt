package search

import com.lanvonex.core.model.QuadeFen

/**
 * Action of a vod series search result: opens the details of [quadeFen].
 */
data class QuadeFenTeaserSource(
    val quadeFen: QuadeFen
) : SearchAction()
