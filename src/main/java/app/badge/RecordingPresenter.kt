/*
 * Resolves a recording menu state from recordingState and the program time span through
 * RecordingActionsProvider, then shows it and toggles the status icon. Setting recordingState, a
 * live-state change and each update all rerun the same resolution.
 */
package app.badge

import app.teaser3.RecordingViewStateData
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.views.live.ProgramState
import recording2.RecordingActionsProvider
import recording2.RecordingMenuState.RecordingStatus

class RecordingPresenter(
        simpleTimer: DelayedRunner,
        private val recordingViewStateProvider: RecordingActionsProvider
) : LiveProgressPresenter<RecordingView>(simpleTimer) {
    var recordingState: RecordingViewStateData = RecordingViewStateData()
        set(value) {
            field = value
            updateRecordingState()
        }

    private fun updateRecordingState() {
        val recordingViewState = recordingViewStateProvider.resolveViewState(
            recordingState,
            timeSpan?.startTime ?: -1L,
            timeSpan?.endTime ?: -1L,
            hasTimeshift = false
        )

        view?.showRecordingState(recordingViewState)

        val status = recordingViewState.status
        // The icon is shown only for a non-null status other than NONE, using that status's icon
        // resource.
        if (status != null && status != RecordingStatus.NONE) {
            view?.setRecordingStateIconResId(status.icon)
            view?.showRecordingIcon()
        } else {
            view?.hideRecordingIcon()
        }
    }

    override fun onLiveStateChanged(liveState: ProgramState) {
        updateRecordingState()
    }

    override fun onUpdate() = updateRecordingState()
}
