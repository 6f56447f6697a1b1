/*
 * A text view used as a recording-status icon. An externally assigned RecordingPresenter sets its
 * text from a resource id, toggles its visibility and reports each RecordingMenuState change to an
 * optional RecordingStatusListener. attach stores the listener before it registers the view, and
 * detach clears the listener before release. This way, state callbacks reach only the listener of
 * the current attachment.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.badge.RecordingPresenter
import app.badge.RecordingView
import recording2.RecordingMenuState

class RecordingStatusLiveIconTextView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr), RecordingView {

    private var listener: RecordingStatusListener? = null

    var recordingStatusLiveIconViewPresenter: RecordingPresenter? = null
        set(value) {
            field = value
            // Each newly assigned presenter gets a 60_000 refresh interval.
            value?.refreshInterval = 60_000L
        }

    fun attach(listener: RecordingStatusListener?) {
        this.listener = listener
        recordingStatusLiveIconViewPresenter?.setView(this)
    }

    fun detach() {
        listener = null
        recordingStatusLiveIconViewPresenter?.release()
    }

    override fun setRecordingStateIconResId(resId: Int) {
        setText(resId)
    }

    override fun showRecordingState(recordingViewState: RecordingMenuState) {
        // With no listener attached, the state is dropped.
        listener?.onRecordingViewStateChanged(recordingViewState)
    }

    override fun showRecordingIcon() {
        visibility = View.VISIBLE
    }

    override fun hideRecordingIcon() {
        // GONE removes the icon from layout, unlike the INVISIBLE used by the progress bar.
        visibility = View.GONE
    }

    interface RecordingStatusListener {
        /**
         * Called when view recording state is changed
         */
        fun onRecordingViewStateChanged(recordingViewState: RecordingMenuState)
    }
}
