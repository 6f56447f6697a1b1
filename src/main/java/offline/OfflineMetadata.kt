/*
 * Domain view of a stored offline recording, covering scheduled times, lpvr info, stream type,
 * padding, seek permission, saved position and an optional license id. The nested factory builds
 * it from an OfflineMetadataEntity. Most fields are copied one to one, but the two padding second
 * counts are combined into one LpvrPaddingInfo. As a data class, equals and hashCode compare
 * licenseId by array reference, not by content.
 */
package offline

import com.lanvonex.core.lpvr.offline.metadata.LpvrInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.lpvr.offline.model.LpvrPaddingInfo
import java.util.UUID

data class OfflineMetadata(
    val id: Long,
    val remoteRecordingId: Long,
    val showId: Long,
    val cid: String,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    private val completedAtMs: Long?,
    val lpvrInfo: LpvrInfo,
    private val workerId: UUID?,
    val streamType: StreamType,
    val lpvrPaddingInfo: LpvrPaddingInfo,
    val isForwardSeekingAllowed: Boolean,
    val positionMs: Long,
    val licenseId: ByteArray?,
) {

    class OfflineMetadataFactory {
        /**
         * Arguments are passed by position, so their order must match the constructor. The
         * entity's startedAtMs and quality are not carried over.
         */
        fun fromEntity(offlineMetadataEntity: OfflineMetadataEntity): OfflineMetadata {
            return OfflineMetadata(
                offlineMetadataEntity.id,
                offlineMetadataEntity.remoteRecordingId,
                offlineMetadataEntity.showId,
                offlineMetadataEntity.cid,
                offlineMetadataEntity.scheduledStartMs,
                offlineMetadataEntity.scheduledEndMs,
                offlineMetadataEntity.completedAtMs,
                offlineMetadataEntity.lpvrInfo,
                offlineMetadataEntity.workerId,
                offlineMetadataEntity.streamType,
                LpvrPaddingInfo(offlineMetadataEntity.prePaddingInSec, offlineMetadataEntity.postPaddingInSec),
                offlineMetadataEntity.isForwardSeekingAllowed,
                offlineMetadataEntity.positionMs,
                offlineMetadataEntity.licenseId
            )
        }
    }
}
