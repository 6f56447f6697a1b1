/*
 * Holds one downloaded recording's ids, schedule, display info, padding, seek permission, playback
 * position and license bytes, and carries them across Android Parcels. MetadataConverter builds
 * one from an OfflineMetadata record, and CREATOR rebuilds one from a Parcel by reading fields in
 * exactly the order writeToParcel writes them. LpvrInfo is written inline through its own
 * writeToParcel and read back through its own CREATOR, so its field order is part of this format
 * too. getRecorderId exposes the private remote recording id through RecorderSource.
 */
package com.lanvonex.core.lpvr.localrecording.data

import android.os.Parcel
import android.os.Parcelable
import app.recording2.RecorderSource
import com.lanvonex.core.lpvr.offline.metadata.LpvrInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.lpvr.offline.model.LpvrPaddingInfo
import offline.OfflineMetadata

/**
 * licenseId is an array, so the generated equals and hashCode compare it by identity, not content.
 */
data class OfflineLocalRecording(
    private val remoteRecordingId: Long,
    override val programId: Long,
    val cid: String,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val metadataId: Long,
    val lpvrInfo: LpvrInfo,
    val streamType: StreamType,
    val lpvrPaddingInfo: LpvrPaddingInfo,
    val isForwardSeekingAllowed: Boolean,
    val positionMs: Long,
    val licenseId: ByteArray?
) : RecorderSource, Parcelable {

    override fun getRecorderId(): Long =
        remoteRecordingId

    /**
     * Plain subtraction with no clamping: start 1000 and end 4000 give 3000, and an end before the
     * start gives a negative value.
     */
    val durationMs: Long
        get() = scheduledEndMs - scheduledStartMs

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the wire format, and createFromParcel must read the same
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(remoteRecordingId)
        out.writeLong(programId)
        out.writeString(cid)
        out.writeLong(scheduledStartMs)
        out.writeLong(scheduledEndMs)
        out.writeLong(metadataId)
        // Written without a class name, so the reader must call LpvrInfo.CREATOR directly instead
        // of readParcelable.
        lpvrInfo.writeToParcel(out, flags)
        out.writeParcelable(streamType, flags)
        out.writeParcelable(lpvrPaddingInfo, flags)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isForwardSeekingAllowed) 1 else 0)
        out.writeLong(positionMs)
        // A null array is written as a marker that createByteArray turns back into null.
        out.writeByteArray(licenseId)
    }

    class MetadataConverter {
        /**
         * Copies the fields one to one, mapping showId to programId and the record's id to
         * metadataId.
         */
        fun fromMetadata(metadata: OfflineMetadata): OfflineLocalRecording {
            return OfflineLocalRecording(
                remoteRecordingId = metadata.remoteRecordingId,
                programId = metadata.showId,
                cid = metadata.cid,
                scheduledStartMs = metadata.scheduledStartMs,
                scheduledEndMs = metadata.scheduledEndMs,
                metadataId = metadata.id,
                lpvrInfo = metadata.lpvrInfo,
                streamType = metadata.streamType,
                lpvrPaddingInfo = metadata.lpvrPaddingInfo,
                isForwardSeekingAllowed = metadata.isForwardSeekingAllowed,
                positionMs = metadata.positionMs,
                licenseId = metadata.licenseId
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineLocalRecording> = object : Parcelable.Creator<OfflineLocalRecording> {
            override fun createFromParcel(parcel: Parcel): OfflineLocalRecording {
                return OfflineLocalRecording(
                    remoteRecordingId = parcel.readLong(),
                    programId = parcel.readLong(),
                    cid = parcel.readString()!!,
                    scheduledStartMs = parcel.readLong(),
                    scheduledEndMs = parcel.readLong(),
                    metadataId = parcel.readLong(),
                    lpvrInfo = LpvrInfo.CREATOR.createFromParcel(parcel),
                    streamType = parcel.readParcelable(OfflineLocalRecording::class.java.classLoader)!!,
                    lpvrPaddingInfo = parcel.readParcelable(OfflineLocalRecording::class.java.classLoader)!!,
                    isForwardSeekingAllowed = parcel.readInt() != 0,
                    positionMs = parcel.readLong(),
                    licenseId = parcel.createByteArray()
                )
            }

            override fun newArray(size: Int): Array<OfflineLocalRecording?> {
                return arrayOfNulls(size)
            }
        }
    }
}
