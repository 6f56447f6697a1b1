package com.lanvonex.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.lanvonex.core.component.external.ExternalApp
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.programinfo.ProgramInfoResponse
import java.lang.reflect.Type

/**
 * An item of a teaser collection; [teasable] is the teased content, whose class depends on
 * [teasableType] (for example a [ProgramInfoResponse] for a broadcast, a [SeriesTeasable] for a
 * TV series, an [OfflineLocalRecording] for a local recording).
 *
 * @property channelCid the channel the teaser names; the teased content's channel is used without it
 * @property prisaNiaId the VOD season the teaser opens
 */
data class Teaser(
    val teasableType: TeasableType,
    val imageToken: String?,
    val teasableId: String?,
    private val channelCid: String?,
    private val teaserTitle: String?,
    val text: String?,
    val teasable: Any?,
    val prisaNiaId: String?
) {

    val title: String
        get() = teaserTitle.orEmpty()

    val cid: String?
        get() = channelCid ?: when (teasable) {
            is ProgramInfoResponse -> teasable.cid
            is SeriesTeasable -> teasable.cid
            is OfflineLocalRecording -> teasable.cid
            else -> null
        }

    /** The teased broadcast, for teasers of a program. */
    val programBaseInfo: ProgramBaseInfo?
        get() = (teasable as? ProgramInfoResponse)?.toProgramInfo()

    /** Whether the teased broadcast is only to be shown to users who recorded it. */
    fun hideUnlessRecording(): Boolean = (teasable as? ProgramInfoResponse)?.hideUnlessRecording ?: false

    /**
     * Reads a teaser and its teasable, whose class the teasable type decides.
     */
    class Deserializer : JsonDeserializer<Teaser> {

        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Teaser? {
            if (!json.isJsonObject) return null
            val teaser = json.asJsonObject
            val teasableType = TeasableType.find(teaser.stringOrNull(KEY_TYPE))
            val teasableClass = teasableClassOf(teasableType)
            val teasableJson = teaser.get(KEY_TEASABLE)
            val teasable: Any? = if (teasableClass != null && teasableJson != null && !teasableJson.isJsonNull) {
                context.deserialize(teasableJson, teasableClass)
            } else {
                null
            }
            return Teaser(
                teasableType = teasableType,
                imageToken = teaser.stringOrNull(KEY_IMAGE_TOKEN),
                teasableId = teaser.stringOrNull(KEY_TEASABLE_ID),
                channelCid = teaser.stringOrNull(KEY_CID),
                teaserTitle = teaser.stringOrNull(KEY_TITLE),
                text = teaser.stringOrNull(KEY_TEXT),
                teasable = teasable,
                prisaNiaId = teaser.stringOrNull(KEY_SEASON_ID)
            )
        }

        private fun teasableClassOf(type: TeasableType): Class<*>? = when (type) {
            TeasableType.TV_BROADCAST -> ProgramInfoResponse::class.java
            TeasableType.TV_SERIES -> SeriesTeasable::class.java
            TeasableType.AVOD_VIDEO -> AvodVideo::class.java
            TeasableType.VOD_MOVIE -> VodMovie::class.java
            TeasableType.VOD_SERIES -> QuadeFen::class.java
            TeasableType.VOD_EPISODE -> VodEpisode::class.java
            TeasableType.EXTERNAL_APP -> ExternalApp::class.java
            TeasableType.EXTERNAL_CONTENT -> ExternalContent::class.java
            else -> null
        }

        private fun JsonObject.stringOrNull(key: String): String? =
            get(key)?.takeIf { it.isJsonPrimitive }?.asString

        private companion object {
            const val KEY_TYPE = "type"
            const val KEY_TEASABLE = "teasable"
            const val KEY_TEASABLE_ID = "teasable_id"
            const val KEY_IMAGE_TOKEN = "image_token"
            const val KEY_CID = "cid"
            const val KEY_TITLE = "title"
            const val KEY_TEXT = "text"
            const val KEY_SEASON_ID = "vod_season_id"
        }
    }
}
