/*
 * Loads the channel's current program on the io scheduler and, on the main thread, hands the
 * attached view a delay in milliseconds computed from the program's end time. Results reach the
 * view only if setView ran first; detach cancels pending loads.
 */
package com.lanvonex.mobile.views

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.PowerGuide
import rxutil.subscribeSingle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.rx2.SchedulerProvider.Companion.io
import app.rx2.SchedulerProvider.Companion.mainThread
import app.toast.SystemClock2

class ComponentPresenter(
    private val epgRepository: EpgRepository,
    private val timeProvider: SystemClock2
) {
    private var view: PlaybackPositionListener? = null
    private val disposables = CompositeDisposable()

    fun setView(view: PlaybackPositionListener) {
        this.view = view
    }

    fun detach() {
        // clear, unlike dispose, leaves the container usable, so later loads still work after
        // reattaching.
        disposables.clear()
        view = null
    }

    // Tells the view how long it is until one second after the current program ends.
    fun loadCurrentProgram(cid: String) {
        epgRepository.getCurrentShowForChannel(cid)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeSingle { programInfo ->
                if (programInfo == null || programInfo == PowerGuide.INVALID_PROGRAM_INFO) return@subscribeSingle
                val currentTime = timeProvider.nowMillis()
                // For example, endInMillis 10000 and now 9500 give 1500.
                val startMillis = programInfo.endInMillis - currentTime + 1000L
                // Programs that ended over a second ago give a non-positive value and are skipped.
                if (startMillis > 0) view?.onPlaybackPosition(startMillis)
            }
            .addTo(disposables)
    }
}
