package com.lanvonex.cast.api.model

import androidx.annotation.Keep

/**
 * Data class sent to receiver to load stream
 * @param title Media title that describes the stream
 * @param mimeType Media mime type, important for the receiver for DRM
 * @param contentUrl URL to the manifest file
 * @param licenseUrl License URL as part of the DRM content
 * @param contentStartPositionAfterPaddingInMs Position where the stream playback should start
 */
@Keep
sealed class CastMedia {
    abstract val title: String
    abstract val episodeTitle: String?
    abstract val mimeType: String?
    abstract val contentUrl: String?
    abstract val licenseUrl: String?
    abstract val vastUrl: String?
    abstract val contentStartPositionAfterPaddingInMs: Long
    abstract val logoUrl: String?
    abstract val durationInMs: Long
    abstract val programStartInMillis: Long
    abstract val programEndInMillis: Long
    abstract val streamPrePaddingInMs: Long
    abstract val streamPostPaddingInMs: Long
}
