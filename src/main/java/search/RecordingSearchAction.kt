package search

import com.lanvonex.core.model.RecordingInfo

/**
 * Action of a recording search result: opens the details of [recordingInfo].
 */
data class RecordingSearchAction(
    val recordingInfo: RecordingInfo
) : SearchAction()
