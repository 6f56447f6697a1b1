/*
 * A text view that shows a time-progress string, which an assigned ViewTimeProgressPresenter
 * pushes through setViewTimeProgress. The presenter must be assigned before bind, because bind and
 * unbind do nothing while it is null.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.badge.TimeProgressView
import app.badge.ViewTimeProgressPresenter
import mg.telma.tvplay.R

/**
 * [AppCompatTextView] showing the time progress.
 */
class LiveProgressTimeTextView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr), TimeProgressView {

    val maxProgress: Int = resources.getInteger(R.integer.teaser_progress_max)

    var liveProgressTimeViewPresenter: ViewTimeProgressPresenter? = null
        set(value) {
            field = value
            // Each newly assigned presenter gets a 60_000 refresh interval, whatever it had
            // before.
            value?.refreshInterval = 60_000L
        }

    fun bind() {
        liveProgressTimeViewPresenter?.setView(this)
    }

    fun unbind() {
        liveProgressTimeViewPresenter?.release()
    }

    override fun setViewTimeProgress(timeProgress: String) {
        text = timeProgress
    }
}
