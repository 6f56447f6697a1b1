package com.lanvonex.core.component.hub.teaser.collection

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.service.response.ClientSideFilter
import com.lanvonex.core.service.response.FilterAttribute

internal object OfflineRecordingFilter {
    fun applyFilters(
        recordings: List<OfflineLocalRecording>,
        filters: List<ClientSideFilter>?,
    ): List<OfflineLocalRecording> {
        var filteredRecordings = recordings

        filters?.forEach { filter ->
            filteredRecordings = filteredRecordings.filter { recording ->
                matchesFilter(filter, recording)
            }
        }

        return filteredRecordings
    }

    /**
     * Only CATEGORY_ID filters are applied to offline recordings; filters with
     * any other attribute let every recording pass.
     *
     * For CATEGORY_ID filters, a recording is included if at least one of its
     * categories is among the filter values.
     */
    private fun matchesFilter(
        filter: ClientSideFilter,
        recording: OfflineLocalRecording,
    ): Boolean {
        if (filter.attribute == FilterAttribute.CATEGORY_ID) {
            val categoryIds = recording.lpvrInfo.categoryIds
            if (categoryIds.isEmpty()) {
                return false
            }

            val filterValues = filter.values ?: emptyList()
            val acceptedCategoryIds = filterValues.map { it.toInt() }

            return categoryIds.any { recordingCategoryId ->
                recordingCategoryId in acceptedCategoryIds
            }
        }

        return true
    }
}
