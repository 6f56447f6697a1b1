package app.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * View helpers: resource colors, Fresco image loading with optional blur, text and keyboard.
 */
object ColorUtils {

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * Loads [url] into [view], blurred by [blurRadius] pixels when it is above zero;
     * clears the view when there is no url.
     */
    @JvmStatic
    fun loadImage(view: SimpleDraweeView, url: String?, blurRadius: Int) {
        if (url.isNullOrBlank()) {
            view.setImageURI(null as Uri?)
            return
        }
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        if (blurRadius > 0) {
            request.setPostprocessor(BlurPostProcessor(blurRadius, view.context))
        }
        view.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(view.controller)
            .setImageRequest(request.build())
            .build()
    }

    @JvmStatic
    fun loadBlurred(view: SimpleDraweeView, url: String?, blurRadius: Int) = loadImage(view, url, blurRadius)

    @JvmStatic
    fun loadBlurredImage(view: SimpleDraweeView, url: String?, blurRadius: Int) = loadImage(view, url, blurRadius)

    @JvmStatic
    fun setTextResource(view: TextView, @StringRes textRes: Int) {
        view.setText(textRes)
    }

    /** Hides the soft keyboard shown for the focused view of [activity]. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val focused: View = activity.currentFocus ?: View(activity)
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
