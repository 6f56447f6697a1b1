package ui.action

import app.teaser3.ProgramTeaser

/**
 * Class which holds the details needed to cancel a recording
 */
data class RecordingTitleInfo(
    /**
     * id of recording
     */
    val recordingId: Long?,

    /**
     * id of remote recording
     */
    val remoteRecordingId: Long?,

    /**
     * title of the recording
     */
    val title: String
) {

    constructor(programTeaser: ProgramTeaser) : this(
        recordingId = programTeaser.recordingDuration,
        remoteRecordingId = programTeaser.recordingId,
        title = programTeaser.title
    )
}
