/*
 * Holds the CastMedia fields for one movie, plus the movie id and an optional term token. The five
 * timing fields default to -1 when the caller leaves them out.
 */
package com.lanvonex.cast.api.model

import androidx.annotation.Keep

@Keep
data class VodMovieCastMedia(
    val movieId: String,
    val termToken: String?,
    override val mimeType: String?,
    override val vastUrl: String?,
    override val licenseUrl: String?,
    override val contentStartPositionAfterPaddingInMs: Long,
    override val contentUrl: String?,
    override val title: String,
    override val episodeTitle: String?,
    override val logoUrl: String?,
    override val durationInMs: Long = -1,
    override val programStartInMillis: Long = -1,
    override val programEndInMillis: Long = -1,
    override val streamPrePaddingInMs: Long = -1,
    override val streamPostPaddingInMs: Long = -1
) : CastMedia()
