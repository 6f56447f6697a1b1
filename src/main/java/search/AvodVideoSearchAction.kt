package search

import com.lanvonex.core.model.AvodVideo

/**
 * Action of an avod search result: opens the details of [avodVideo].
 */
data class AvodVideoSearchAction(
    val avodVideo: AvodVideo
) : SearchAction()
