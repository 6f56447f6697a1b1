/*
 * Converts a PageResponse into a HubPage. Ids, title and flags are copied directly, with
 * displayEmptyRecordings becoming displayEmptyState, and the item view states are built by
 * HubViewStateFactory from the same response.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.service.response.PageResponse

class HubPageMapper(private val hubViewStateFactory: HubViewStateFactory) {

    fun map(pageResponse: PageResponse): HubPage {
        return HubPage(
            pageResponse.publicId,
            pageResponse.title,
            hubViewStateFactory.create(pageResponse),
            pageResponse.subNavigationPublicId,
            pageResponse.displayEmptyRecordings,
            pageResponse.isNumberOfRecordingsEnabled,
        )
    }
}
