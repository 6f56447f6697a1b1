/*
 * View side of the recording-number presenter; it receives each computed display state.
 */
package com.lanvonex.core.component.recording.recordingnumber

interface RecordingNumberViewContract {

  fun setViewState(recordingNumberViewState: RecordingNumberViewState)

}
