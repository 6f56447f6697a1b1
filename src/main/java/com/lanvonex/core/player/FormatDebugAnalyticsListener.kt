/*
 * Watches the player's downstream loads and reacts only when the video track's format changes. It
 * remembers the last video format and logs the new format's id, bitrate and height, together with
 * the number of video tracks the selector currently maps. It then forwards the change, with the
 * stream type, to the optional listener. Audio, text and repeats of the same format are ignored.
 */
package com.lanvonex.core.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.lanvonex.core.model.StreamType
import logging.Logger

/**
 * Tells [formatListener] the format of each video variant that the player switches to while it
 * plays a stream of [streamType], for the player's debug info; the variants that [trackSelector]
 * offers are logged with it.
 */
class FormatDebugAnalyticsListener(
    private val trackSelector: DefaultTrackSelector,
    private val streamType: StreamType,
    private val formatListener: StreamFormatListener?
) : AnalyticsListener {

    /**
     * Compared by Format equality, so repeated chunk loads of one variant are reported only once;
     * null until the first video load.
     */
    private var lastVideoFormat: Format? = null

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        val format = mediaLoadData.trackFormat ?: return
        if (mediaLoadData.trackType != C.TRACK_TYPE_VIDEO || format == lastVideoFormat) {
            return
        }
        lastVideoFormat = format
        Logger.logDebug(TAG, "Video format ${format.id}: ${format.bitrate} bit/s, ${format.height}p " +
                "(${videoVariantCount()} variants)")
        formatListener?.onStreamFormatChanged(streamType, format)
    }

    /**
     * Sums the tracks of every group of every video renderer, so one renderer with a single group
     * of 4 tracks gives 4; returns 0 before any tracks are mapped.
     */
    private fun videoVariantCount(): Int {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return 0
        var count = 0
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIndex) != C.TRACK_TYPE_VIDEO) {
                continue
            }
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            for (groupIndex in 0 until trackGroups.length) {
                count += trackGroups.get(groupIndex).length
            }
        }
        return count
    }

    companion object {
        private const val TAG = "FormatDebugAnalytics"
    }
}
