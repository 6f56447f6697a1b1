/*
 * Turns either a fixed fraction or the time elapsed within timeSpan into integer progress on a 0
 * to progressScale range for a ProgressView. A set nonLiveProgress takes precedence over live
 * progress. The live state decides whether the bar is shown, while onUpdate keeps refreshing the
 * value.
 */
package app.badge

import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.views.live.ProgramState

class ProgressPresenter(simpleTimer: DelayedRunner) : LiveProgressPresenter<ProgressView>(simpleTimer) {
    var progressScale = 0

    /**
     * Takes a fraction from 0 to 1, where anything outside that range throws and null clears it.
     */
    var nonLiveProgress: Float? = null
        set(value) {
            // check value between 0 and 1
            if (value != null && (value < 0 || value > 1)) {
                throw IllegalStateException("Non live progress must be a value between 0 and 1")
            }
            field = value
        }

    /**
     * For example, start 1000, end 2000, now 1500 and scale 100 give 50, and with no timeSpan the
     * result is 0.
     */
    private fun computeLiveProgress(): Int =
            timeSpan?.let { info ->
                val startTime = info.startTime.toDouble()
                ((currentTimeMillis - startTime) * progressScale / (info.endTime.toDouble() - startTime)).toInt()
            } ?: 0

    // returns -1 to indicate that no extra progress is set
    private fun getNonLiveViewProgress(): Int = nonLiveProgress?.let { (it * progressScale).toInt() } ?: -1


    override fun onLiveStateChanged(liveState: ProgramState) {
        var progress = getNonLiveViewProgress()
        if (progress == -1 && liveState == ProgramState.IN_PROGRESS) {
            progress = computeLiveProgress()
        }
        if (progress != -1) {
            view?.setViewProgress(progress)
            view?.showProgress()
        } else {
            view?.hideProgress()
        }

    }

    override fun onUpdate() {
        val progress = getNonLiveViewProgress()
        if (progress != -1) {
            view?.setViewProgress(progress)
        } else {
            view?.setViewProgress(computeLiveProgress())
        }
    }
}
