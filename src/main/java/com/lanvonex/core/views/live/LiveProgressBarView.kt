/*
 * A progress bar that hands all progress work to a ProgressPresenter. The setters pass the update
 * rate, live interval and non-live progress on to the presenter, and the presenter calls back
 * through the ProgressView methods to show, hide or set the bar. bind registers the view and
 * unbind releases the presenter, so the two calls should follow the view's lifecycle.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import app.badge.BadgeInfo
import app.badge.ProgressPresenter
import app.badge.ProgressView
import com.lanvonex.android.coremodule.util.DelayedRunner
import mg.telma.tvplay.R

/**
 * [ProgressBar] representing [liveInterval] (live) and [nonLiveProgress] (not live)
 */
class LiveProgressBarView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ProgressBar(context, attrs, defStyleAttr), ProgressView {

    private val presenter = ProgressPresenter(DelayedRunner())

    var updateRateMs: Long = 60_000
        set (value) {
            presenter.refreshInterval = value
        }

    var liveInterval: BadgeInfo? = null
        set (value) {
            presenter.timeSpan = value
        }

    var nonLiveProgress: Float? = null
        set (value) {
            presenter.nonLiveProgress = value
        }

    init {
        // Going through the setter pushes the 60_000 rate into the presenter during construction.
        updateRateMs = 60_000L
        // The presenter scales progress to the same maximum that is kept in the
        // teaser_progress_max resource.
        presenter.progressScale = resources.getInteger(R.integer.teaser_progress_max)
    }

    fun bind() {
        presenter.setView(this)
    }

    fun unbind() {
        presenter.release()
    }

    override fun showProgress() {
        visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the bar's layout space while it is hidden.
        visibility = View.INVISIBLE
    }

    override fun setViewProgress(progress: Int) {
        this.progress = progress
    }
}
