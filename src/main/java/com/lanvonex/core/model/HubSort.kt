/*
 * A hub sort option whose sort_by entries combine into one comparator for offline local
 * recordings.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

import sorting.chainWith

data class HubSort(
    @SerializedName("label")
    val label: String,
    @SerializedName("param")
    val param: String,
    @SerializedName("sort_by")
    val sortData: List<SortData>?,
) {
    /**
     * Folds the comparators of sortData through chainWith in list order, passing flags unchanged
     * to each entry and skipping entries that return null. It returns null when sortData is null
     * or empty, or when no entry yields a comparator.
     */
    fun getComparator(flags: Int): Comparator<OfflineLocalRecording>? {
        var result: Comparator<OfflineLocalRecording>? = null
        sortData?.forEach { sd ->
            val comparator = sd.getComparator(flags)
            if (comparator != null) {
                result = if (result == null) {
                    comparator
                } else {
                    result!!.chainWith(comparator)
                }
            }
        }
        return result
    }
}
