package app.badge

import app.mvp.BasePresenter
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.views.live.ProgramState

/**
 * Base presenter that tracks whether a program is upcoming, in progress or passed
 * and schedules view updates accordingly.
 */
abstract class LiveProgressPresenter<View> constructor(
        private val simpleTimer: DelayedRunner
) : BasePresenter<View>() {
    var timeSpan: BadgeInfo? = null
    private var currentState: ProgramState? = null // The current state of the presenter
    var refreshInterval: Long = -1L // the interval the view should be refreshed during 'in progress' state

    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    abstract fun onLiveStateChanged(liveState: ProgramState)
    abstract fun onUpdate()

    private fun computeTimeUntilStart(now: Long, start: Long?) = start?.minus(now) ?: -1L

    private fun computeDelay(now: Long, refreshInterval: Long, end: Long?): Long {
        return when {
            end == null -> -1L // do not schedule a refresh
            refreshInterval == -1L -> end - now // use endtime as refresh interval
            end <= now + refreshInterval -> end - now // set the refresh to the endtime of the program
            else -> refreshInterval // otherwise use the refresh interval
        }
    }

    private fun computeLiveState(now: Long, start: Long?, end: Long?): ProgramState =
            when {
                start == null || end == null -> ProgramState.UNKNOWN
                end <= now -> ProgramState.PASSED
                start <= now -> ProgramState.IN_PROGRESS
                else -> ProgramState.FUTURE
            }

    private fun scheduleNextUpdate(now: Long, state: ProgramState) {
        val delay = when (state) {
            // If the program is in progress, schedule the refresh interval or the end of the program (if earlier)
            ProgramState.IN_PROGRESS -> computeDelay(now, refreshInterval, timeSpan?.endTime)
            // If the program is in the future, schedule an update when the program will start
            ProgramState.FUTURE -> computeTimeUntilStart(now, timeSpan?.startTime)
            // If the program is already passed. No need for further updates
            ProgramState.PASSED, ProgramState.UNKNOWN -> -1L
        }
        // schedule the next update
        if (delay != -1L) {
            simpleTimer.reschedule(delay) { runScheduledUpdate(this) }
        }
    }

    private fun runScheduledUpdate(presenter: LiveProgressPresenter<View>) {
        presenter.updateState()
    }

    private fun updateState() {
        val now = currentTimeMillis
        val state = computeLiveState(now, timeSpan?.startTime, timeSpan?.endTime)
        // call the on live state changed method if the state changed or is in progress
        if (currentState != state) {
            onLiveStateChanged(state)
        } else if (currentState == ProgramState.IN_PROGRESS) {
            onUpdate()
        }

        // update current state
        currentState = state

        // after that, check if a future update should be scheduled
        scheduleNextUpdate(currentTimeMillis, state)
    }

    override fun setView(view: View) {
        super.setView(view)
        updateState()
    }

    override fun release() {
        super.release()
        simpleTimer.cancel()
        currentState = null
    }
}
