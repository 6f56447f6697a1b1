/*
 * Frame layout that inflates the video ad layout into itself and makes the channel ad label's
 * background partly transparent.
 */
package com.lanvonex.core.views.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import mg.telma.tvplay.R
import com.lanvonex.android.coremodule.util.bindView

class Gt12VideoAdView @JvmOverloads constructor(

        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    private val channelAdLabel: TextView by bindView(R.id.channel_ad_label)

    init {
        // The label belongs to this inflated layout, so inflation runs before applyLabelAlpha
        // reaches for it.
        inflate(context, R.layout.view_video_ad, this)
        applyLabelAlpha()
    }

    private fun applyLabelAlpha() {

        // Skipped when the label has no background drawable.
        channelAdLabel.background?.alpha = 204 // 80% opaque

    }
}
