package com.lanvonex.mobile.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view that shows the programme guide. The guide page calls its [Listener] through the
 * JavaScript bridge while a listener is set; [release] takes the bridge away again.
 */
class PlayerWatchListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * The calls the guide page makes to the app; the implementing methods carry @JavascriptInterface.
     */
    interface Listener {
        fun blockDisplayed(startTimeMillis: Long, endTimeMillis: Long)

        fun guideIsReady()

        fun requestPowerGuide(blockStartTimeMillis: Long, blockEndTimeMillis: Long)

        fun timelineEdgeVisibilityDidChange(visible: Boolean)
    }

    private var listener: Listener? = null

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    fun setListener(listener: Listener) {
        this.listener = listener
        addJavascriptInterface(listener, JAVASCRIPT_INTERFACE_NAME)
    }

    fun release() {
        if (listener != null) {
            removeJavascriptInterface(JAVASCRIPT_INTERFACE_NAME)
            listener = null
        }
        stopLoading()
    }

    private companion object {
        const val JAVASCRIPT_INTERFACE_NAME = "lanvonexApp"
    }
}
