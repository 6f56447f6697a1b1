package app.details

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import app.recording.settings.ChannelData
import com.lanvonex.core.tracking.Tracking
import app.core.ProgramAvailabilityChecker
import app.core.TimeUtils
import app.recording.settings.ChannelAvailabilityChecker
import app.tracking.TrackingDispatcher
import io.reactivex.Completable

/**
 * Sends one screen-view tracking event for a detail page; the event's label and custom fields
 * differ for broadcast programs and on-demand (avod) videos.
 */
class DetailTracker(
    private val trackingHelper: TrackingDispatcher,
    private val channelFieldProvider: ChannelAvailabilityChecker
) {

    fun trackDetail(detailData: DetailData): Completable {
        // Nothing is tracked until the Completable is subscribed. Tracking runs synchronously
        // inside create, and completion is signalled only after the dispatcher call returns.
        return Completable.create {
            // DetailData is sealed with exactly two subclasses, so this if/else-if covers every
            // case.
            if (detailData is DetailData.Broadcast) {
                trackingHelper.trackScreenCustom(
                    gaScreenName = Tracking.Screen.PROGRAM_INFO,
                    gaScreenVariable = buildTrackingLabel(
                        detailData.programInfo.id.toString(),
                        detailData.programInfo.cid,
                        detailData.programInfo.title
                    ),
                    customDimensions = broadcastTrackingFields(
                        detailData.programInfo,
                        !isChannelRestricted(detailData.channelData)
                    )
                )
            } else if (detailData is DetailData.Avod) {
                trackingHelper.trackScreenCustom(
                    gaScreenName = Tracking.Screen.PROGRAM_INFO,
                    gaScreenVariable = buildTrackingLabel(
                        detailData.avodVideo.token,
                        detailData.avodVideo.brandTitle,
                        detailData.avodVideo.title
                    ),
                    customDimensions = avodTrackingFields(detailData.avodVideo)
                )
            }
            // If trackScreenCustom throws, Completable.create delivers the exception as onError
            // instead, so onComplete is not reached.
            it.onComplete()
        }
    }

    /**
     * Returns null when either time is unknown, and the caller turns that into "none".
     */
    private fun broadcastStatus(start: Long?, end: Long?): String? {
        if (start != null && end != null) {
            return when {
                // The end is checked before the start because a finished program also has a past
                // start. For example, with start 10:00, end 11:00 and now 10:30, the end is not
                // past but the start is, so the status is "live".
                TimeUtils.isPastInMillis(end) -> "past"
                TimeUtils.isPastInMillis(start) -> "live"
                else -> "upcoming"
            }
        }
        return null
    }

    // Keys are the indices of the tracking fields.
    private fun avodTrackingFields(avodVideo: AvodVideo): Map<Int, String> {
        // Avod fills keys 25 to 28, 30 to 33 and 35; keys 29, 34 and 36 are only set for
        // broadcasts.
        val fields = mutableMapOf<Int, String>()
        fields[25] = avodVideo.title
            .valueOrNone()
        fields[26] = avodVideo.subtitle
            .valueOrNone()
        fields[27] = avodVideo.brandTitle
            .valueOrNone()
        fields[28] = "avod"
        fields[30] = avodVideo.categories
            .joinToString()
            .valueOrNone()
        fields[31] = avodVideo.genres
            .joinToString()
            .valueOrNone()
        fields[32] = avodVideo.year
            .toString()
            .valueOrNone()
        fields[33] = avodVideo.countries
            .valueOrNone()
        fields[35] = avodVideo.token
            .valueOrNone()
        return fields
    }

    /**
     * Field 36 carries the playability that the caller derives from the channel; every other value
     * goes through valueOrNone.
     */
    private fun broadcastTrackingFields(
        programInfo: ProgramInfo,
        isPlayable: Boolean
    ): Map<Int, String> {
        val fields = mutableMapOf<Int, String>()

        fields[25] = programInfo.title
            .valueOrNone()
        fields[26] = programInfo.subtitle
            .valueOrNone()
        fields[27] = programInfo.cid
            .valueOrNone()
        fields[28] = "broadcast"
        fields[29] = broadcastStatus(
            programInfo.startInMillis,
            programInfo.endInMillis
        )
            .valueOrNone()
        fields[30] = programInfo.categoryList
            .joinToString()
            .valueOrNone()
        fields[31] = programInfo.genresList
            .joinToString()
            .valueOrNone()
        fields[32] = programInfo.productionYear
            .toString()
            .valueOrNone()
        fields[33] = programInfo.productionCountryCode
            .valueOrNone()
        fields[34] = programInfo.fsk
            .valueOrNone()
        fields[35] = programInfo.id
            .toString()
            .valueOrNone()
        // This is stored as "true" or "false" and never as "none", because a Boolean always has a
        // value.
        fields[36] = isPlayable
            .toString()

        return fields
    }

    private fun buildTrackingLabel(
        programId: String,
        brand: String?,
        title: String?
    ): String {
        // Produces "brand/programId-slug". For example, brand "abc", id "42" and a null title give
        // "abc/42-" followed by the slug of an empty string.
        return "$brand/$programId-${ProgramAvailabilityChecker.slugify(title.orEmpty())}"
    }

    private fun isChannelRestricted(channelData: ChannelData?): Boolean {
        // This is true when the channel is absent or not playable. The broadcast branch negates
        // it, so a null channel is tracked as isPlayable "false".
        return !(channelData != null && channelFieldProvider.isPlayable(channelData))
    }

    /**
     * Null, empty and whitespace-only strings such as "  " all become "none", so every tracked
     * field has a non-empty value.
     */
    private fun String?.valueOrNone(): String {
        if (this.isNullOrBlank()) {
            return "none"
        }
        return this
    }

    sealed class DetailData {
        data class Avod(val avodVideo: AvodVideo) : DetailData()
        data class Broadcast(
            val programInfo: ProgramInfo,
            val channelData: ChannelData?
        ) : DetailData()
    }
}
