/*
 * A Fresco drawee view that serves as the ImageView2 of its own ImagePresenter, built with a
 * DelayedRunner and public so callers can configure it. bind registers the view and unbind
 * releases the presenter.
 */
package com.lanvonex.core.views.live

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import app.badge.ImagePresenter
import app.badge.ImageView2
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.DelayedRunner
import mg.telma.tvplay.R

@SuppressLint("ViewConstructor")
class LiveThumbImageView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SimpleDraweeView(context, attrs, defStyle), ImageView2 {

    val liveThumbImageViewPresenter = ImagePresenter(DelayedRunner())

    init {
        // A solid color placeholder shows until an image loads.
        hierarchy.setPlaceholderImage(ColorDrawable(resources.getColor(R.color.nuance40)))
        // This refreshes at 30_000, half the 60_000 used by the other live views in this package.
        liveThumbImageViewPresenter.refreshInterval = 30_000
    }

    fun bind() {
        liveThumbImageViewPresenter.setView(this)
    }

    fun unbind() {
        liveThumbImageViewPresenter.release()
    }
}
