/*
 * Formats the program's start and end times in timeDisplayMode and pushes the text to a
 * TimeProgressView on every live-state change and update, whatever the state.
 */
package app.badge

import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.ProgramState

class ViewTimeProgressPresenter(
        simpleTimer: DelayedRunner,
        private val dateFormatHelper: ProgramDateFormatter
) : LiveProgressPresenter<TimeProgressView>(simpleTimer) {
    var timeDisplayMode = ProgramDateFormatter.DateFormatStyle.MINI

    private fun formatViewTime(): String {
        // If timeSpan or either of its times is null, an empty string is shown.
        return timeSpan?.startTime?.let { start ->
            timeSpan?.endTime?.let { end ->
                dateFormatHelper.formatDateTimeRange(start, end, timeDisplayMode)
            }
        } ?: ""
    }

    override fun onLiveStateChanged(liveState: ProgramState) {
        view?.setViewTimeProgress(formatViewTime())
    }

    override fun onUpdate() {
        view?.setViewTimeProgress(formatViewTime())
    }
}
