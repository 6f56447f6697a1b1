/*
 * Reports STREAM_RECEIVED to the PA trackers, with the mode parameter naming the playback kind.
 * The sealed base puts mode first and adds csid, channel_id, program_id and video_token only when
 * they are non-null, so absent values are left out rather than sent empty. The channel-based
 * subclasses pass csid, channel and program ids, while the avod and vod subclasses pass only a
 * video token.
 */
package app.analytics.events

import tracking.TrackingEvent

sealed class StreamReceivedEvent(
    mode: String,
    csid: String? = null,
    channelId: String? = null,
    programId: String? = null,
    videoToken: String? = null
) : TrackingEvent(
    eventName = "STREAM_RECEIVED",
    trackers = TrackerRegistry.paTrackers,
    parameters = mutableMapOf("mode" to mode).apply {
        /**
         * Keys are added only for non-null values; for example, AvodStreamReceivedEvent with a
         * null token yields just mode=avod.
         */
        if (csid != null) put("csid", csid)
        if (channelId != null) put("channel_id", channelId)
        if (programId != null) put("program_id", programId)
        if (videoToken != null) put("video_token", videoToken)
    }
) {

    // programId is a non-null Long here, so program_id is always numeric text, such as 42 becoming
    // "42".
    class LiveStreamReceivedEvent(csid: String?, channelId: String, programId: Long) : StreamReceivedEvent(
        mode = "live",
        csid = csid,
        channelId = channelId,
        programId = programId.toString()
    )

    class LiveTimeshiftStreamReceivedEvent(csid: String?, channelId: String, programId: Long) : StreamReceivedEvent(
        mode = "live timeshift",
        csid = csid,
        channelId = channelId,
        programId = programId.toString()
    )

    class ReplayStreamReceivedEvent(csid: String?, channelId: String, programId: Long) : StreamReceivedEvent(
        mode = "replay",
        csid = csid,
        channelId = channelId,
        programId = programId.toString()
    )

    class RecordingStreamReceivedEvent(csid: String?, channelId: String, programId: Long) : StreamReceivedEvent(
        mode = "recording",
        csid = csid,
        channelId = channelId,
        programId = programId.toString()
    )

    // The channel, program and csid parameters stay null here, so they never appear for avod and
    // vod modes.
    class AvodStreamReceivedEvent(videoToken: String?) : StreamReceivedEvent(
        mode = "avod",
        videoToken = videoToken
    )

    class VodMovieStreamReceivedEvent(videoToken: String?) : StreamReceivedEvent(
        mode = "vod-movie",
        videoToken = videoToken
    )

    class VodEpisodeStreamReceivedEvent(videoToken: String?) : StreamReceivedEvent(
        mode = "vod-episode",
        videoToken = videoToken
    )
}
