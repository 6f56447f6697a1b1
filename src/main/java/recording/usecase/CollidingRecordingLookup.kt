package recording.usecase

/**
 * Looking up colliding recordings is not supported in this flavor; the lookup always fails.
 */
class CollidingRecordingLookup {

    data class CollidingRecording(
        val remoteRecordingId: Long,
        val programId: Long,
        val title: String
    )

    fun findCollidingRecordings(
        remoteRecordingId: Long,
        programId: Long
    ): dl.Single<List<CollidingRecording>> = dl.Single.error(
        IllegalStateException("Not supported on this flavor")
    )
}
