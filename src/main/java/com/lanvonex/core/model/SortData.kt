/*
 * Pairs a parsed sort attribute with a direction and turns them into the comparator used to order
 * offline recordings.
 */
package com.lanvonex.core.model

import android.annotation.SuppressLint
import android.os.Build
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import logging.Logger
import java.util.Comparator

data class SortData(
    @SerializedName("attribute") val sortAttribute: SortAttribute?,
    @SerializedName("order") val sortOrder: SortOrder?
) {

    /**
     * Returns null when no attribute is set. DESC reverses the comparator only on API 24 (N) or
     * later. Below that it logs and returns the ascending comparator, so the order requested is
     * not met.
     */
    @SuppressLint("NewApi")
    fun getComparator(currentApiCode: Int): Comparator<OfflineLocalRecording>? {
        if (sortOrder == SortOrder.DESC) {

            if (currentApiCode >= Build.VERSION_CODES.N) {
                return sortAttribute?.comparator?.reversed()
            }
            Logger.logDebug("SortData", "Platform limitation on sorting data, not satisfying order")
        }
        return sortAttribute?.comparator
    }
}
