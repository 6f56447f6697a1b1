/*
 * Mutable stored record of an offline recording, from which OfflineMetadata is built. Padding is
 * held as separate pre and post second counts. startedAtMs and quality are private, so the factory
 * cannot read them.
 */
package offline

import com.lanvonex.core.lpvr.offline.metadata.LpvrInfo
import com.lanvonex.core.model.StreamType
import java.util.UUID

data class OfflineMetadataEntity(

    var id: Long,

    var remoteRecordingId: Long,
    var showId: Long,

    var cid: String,
    var scheduledStartMs: Long,
    var scheduledEndMs: Long,

    private var startedAtMs: Long?,
    var completedAtMs: Long?,

    var lpvrInfo: LpvrInfo,

    var positionMs: Long,

    private var quality: String,

    var workerId: UUID?,

    var streamType: StreamType,

    var prePaddingInSec: Int,
    var postPaddingInSec: Int,

    var isForwardSeekingAllowed: Boolean,

    var licenseId: ByteArray?,
)
