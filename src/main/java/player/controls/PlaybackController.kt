package player.controls

import android.net.Uri
import app.recording.settings.ChannelData
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.model.ProgramBaseInfo

/**
 * Builds what the player controls show about the stream: the program's title and episode,
 * the channel's logo and the state of playback around them.
 */
class PlaybackController {

    fun emptyStreamInfoViewState(): PlayerControlStreamInfoViewState = PlayerControlStreamInfoViewState(
        title = null,
        subtitle = null,
        logoUrl = null
    )

    fun createStreamInfoViewState(
        channelData: ChannelData?,
        programBaseInfo: ProgramBaseInfo,
        channelLogoUriFactory: ChannelLogoUriFactory,
        disableVOD: Boolean,
        isLive: Boolean
    ): PlayerControlStreamInfoViewState = buildStreamInfoViewState(
        channelData = channelData,
        programBaseInfo = programBaseInfo,
        channelLogoUriFactory = channelLogoUriFactory,
        isInactive = false,
        isTimeshiftingEnabled = false,
        broadcastBackgroundImageUri = null,
        backgroundColor = null,
        disableVOD = disableVOD,
        seekIntervalSeconds = 0,
        seekOffsetMillis = 0L
    ).copy(isLive = isLive)

    /**
     * @param isInactive true while nothing plays; only the channel is shown then.
     * @param backgroundColor color behind the controls, or null for none.
     * @param seekOffsetMillis how far the user is seeking, 0 while not seeking.
     */
    fun buildStreamInfoViewState(
        channelData: ChannelData?,
        programBaseInfo: ProgramBaseInfo,
        channelLogoUriFactory: ChannelLogoUriFactory,
        isInactive: Boolean,
        isTimeshiftingEnabled: Boolean,
        broadcastBackgroundImageUri: Uri?,
        backgroundColor: Int?,
        disableVOD: Boolean,
        seekIntervalSeconds: Int,
        seekOffsetMillis: Long
    ): PlayerControlStreamInfoViewState = PlayerControlStreamInfoViewState(
        title = programBaseInfo.title.takeUnless { isInactive },
        subtitle = programBaseInfo.episodeTitle.takeUnless { isInactive || it.isBlank() },
        logoUrl = channelLogoUriFactory.logoUri(channelData, ChannelData.DIMEN_84_48),
        backgroundColor = backgroundColor ?: NO_BACKGROUND_COLOR,
        broadcastBackgroundImageUri = broadcastBackgroundImageUri,
        disableVOD = disableVOD,
        isLive = isAiring(programBaseInfo),
        isTimeshiftingEnabled = isTimeshiftingEnabled,
        seekIntervalSeconds = seekIntervalSeconds,
        seekOffsetMillis = seekOffsetMillis
    )

    private fun isAiring(programBaseInfo: ProgramBaseInfo): Boolean =
        programBaseInfo.progress?.let { it in 0f..1f } ?: false

    private companion object {
        const val NO_BACKGROUND_COLOR = -1
    }
}
