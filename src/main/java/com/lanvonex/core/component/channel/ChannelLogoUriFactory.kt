package com.lanvonex.core.component.channel

import app.recording.settings.ChannelData
import app.recording.settings.ChannelQualityProvider
import com.lanvonex.core.model.ChannelLogoDimension
import com.lanvonex.core.model.LogoBackColor
import session2.SessionManager

/**
 * Builds channel logo URLs as `<logo base>/<logo token>/<black|white>/<w>x<h>.png` from the
 * session's logo base URL and the logo token of the channel's preferred quality.
 */
class ChannelLogoUriFactory(
    private val sessionManager: SessionManager,
    private val channelQualityProvider: ChannelQualityProvider
) {

    /**
     * Logo URL of [channelData] in [dimension] for a [logoBackColor] background, taken from the
     * quality preferred on the current network, or on any network when [allowMetered];
     * null without a channel, a logo token or a session.
     */
    @JvmOverloads
    fun getLogoUri(
        channelData: ChannelData?,
        dimension: ChannelLogoDimension,
        logoBackColor: LogoBackColor = LogoBackColor.BLACK,
        allowMetered: Boolean = true
    ): String? {
        if (channelData == null) return null
        val baseUrl = sessionManager.sessionInfo?.logoBaseUrl?.trimEnd('/')?.takeIf { it.isNotBlank() }
            ?: return null
        val logoToken = channelQualityProvider.getPreferredQuality(channelData, allowMetered)
            ?.logoToken
            ?.takeIf { it.isNotBlank() }
            ?: return null
        return "$baseUrl/$logoToken/${logoBackColor.color}/${dimension.dimenString}.png"
    }

    fun logoUri(channelData: ChannelData?, dimension: ChannelLogoDimension): String? =
        getLogoUri(channelData, dimension)

    fun buildLogoUri(channelData: ChannelData?, dimension: ChannelLogoDimension): String? =
        getLogoUri(channelData, dimension)

    @JvmOverloads
    fun getChannelLogoUri(
        channelData: ChannelData?,
        dimension: ChannelLogoDimension,
        logoBackColor: LogoBackColor = LogoBackColor.BLACK
    ): String? = getLogoUri(channelData, dimension, logoBackColor)
}
