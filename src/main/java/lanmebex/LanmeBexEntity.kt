/*
 * Holds the stored form of a status and converts it to and from the domain LanmeBex. The entity
 * adds a key built from type and id and keeps vod type, quality and title non-null. So toEntity
 * fills gaps with UNKNOWN or an empty title, while toLanmeBex copies fields straight back.
 */
package lanmebex

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodType

/**
 * Property order matters to the positional calls in Factory, so adding or moving a field means
 * updating both converters.
 */
data class LanmeBexEntity(
    val entityId: String,

    val subtitlesLanguageCode: String?,

    val ordered: Boolean?,

    val orderId: Long?,

    val price: String?,

    val vodType: VodType,

    val videoToken: String?,

    val rentalPeriodInSeconds: Long?,

    val orderedAtTimestamp: Long?,

    val vodQuality: VodQuality,

    val audioLanguageCode: String?,

    val orderedUntilTimestamp: Long?,

    val title: String,

    val expired: Boolean?,

    val teasableId: String,

    val termToken: String?,

    val teasableType: TeasableType,

    val positionInSeconds: Long?,

    val drmRequired: Boolean?
) {

    class Factory {

        /**
         * Arguments are positional, so their order must match the LanmeBex constructor; the entity
         * key is not carried over.
         */
        fun toLanmeBex(lanmeBexEntity: LanmeBexEntity): LanmeBex {
            return LanmeBex(
                lanmeBexEntity.subtitlesLanguageCode,
                lanmeBexEntity.ordered,
                lanmeBexEntity.orderId,
                lanmeBexEntity.price,
                lanmeBexEntity.vodType,
                lanmeBexEntity.videoToken,
                lanmeBexEntity.rentalPeriodInSeconds,
                lanmeBexEntity.orderedAtTimestamp,
                lanmeBexEntity.vodQuality,
                lanmeBexEntity.audioLanguageCode,
                lanmeBexEntity.orderedUntilTimestamp,
                lanmeBexEntity.title,
                lanmeBexEntity.expired,
                lanmeBexEntity.teasableId,
                lanmeBexEntity.termToken,
                lanmeBexEntity.teasableType,
                lanmeBexEntity.positionInSeconds,
                lanmeBexEntity.drmRequired
            )
        }

        /**
         * The round trip is not lossless: a status with a null title or vod type comes back from
         * toLanmeBex with an empty title or VodType.UNKNOWN.
         */
        fun toEntity(lanmeBex: LanmeBex): LanmeBexEntity {
            // Because the key joins type and id, two statuses with the same pair yield the same
            // entityId.
            return LanmeBexEntity(
                // The entity id is built as "<teasableType>:<teasableId>"
                lanmeBex.teasableType.toString() + ":" + lanmeBex.teasableId,
                lanmeBex.subtitlesLanguageCode,
                lanmeBex.ordered,
                lanmeBex.orderId,
                lanmeBex.price,
                lanmeBex.vodType ?: VodType.UNKNOWN,
                lanmeBex.videoToken,
                lanmeBex.rentalPeriodInSeconds,
                lanmeBex.orderedAtTimestamp,
                lanmeBex.vodQuality ?: VodQuality.UNKNOWN,
                lanmeBex.audioLanguageCode,
                lanmeBex.orderedUntilTimestamp,
                lanmeBex.title ?: "",
                lanmeBex.expired,
                lanmeBex.teasableId,
                lanmeBex.termToken,
                lanmeBex.teasableType,
                lanmeBex.positionInSeconds,
                lanmeBex.drmRequired
            )
        }
    }
}
