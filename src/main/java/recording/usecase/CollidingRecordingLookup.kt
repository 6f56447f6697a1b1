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
    ): io.reactivex.Single<List<CollidingRecording>> = io.reactivex.Single.error(
        IllegalStateException("Not supported on this flavor")
    )
}
