/*
 * A frame layout that shows recording usage as text plus a donut progress ring, fed by a
 * presenter. The presenter is bound through setView on attach, or right away if it is assigned
 * while the view is attached. It is released on detach, so state updates arrive only while the
 * view is attached.
 */
package com.lanvonex.core.component.recording.recordingnumber

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.github.lzyzsd.circleprogress.DonutProgress
import app.base.ResourceIds
import mg.telma.tvplay.R

class RecordingNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RecordingNumberViewContract {

  var recordingNumberViewPresenter: RecordingNumberViewPresenter? = null
    set(value) {
      // If the presenter is assigned while detached, it is only stored; onAttachedToWindow binds
      // it later.
      if (isAttachedToWindow && value != null) {
        value.setView(this)
      }
      field = value
    }

  init {
    inflate(context, R.layout.number_of_recordings_layout2, this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    recordingNumberViewPresenter?.setView(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Release on detach stops the presenter's subscription; a later attach binds again through
    // setView.
    recordingNumberViewPresenter?.release()
  }

  override fun setViewState(recordingNumberViewState: RecordingNumberViewState) {
    findViewById<TextView>(ResourceIds.recordingNumberText).text = recordingNumberViewState.text
    with(findViewById<DonutProgress>(ResourceIds.recordingNumberProgress)) {
      max = recordingNumberViewState.progressMax
      progress = recordingNumberViewState.progress
      // GONE also frees the ring's layout space when the state hides it.
      visibility = if (recordingNumberViewState.isProgressVisible) View.VISIBLE else View.GONE
    }
  }
}
