package extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.core.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Whether this view is shown: true makes it [View.VISIBLE], false [View.GONE].
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * Loads [url] into this view, blurred by [blurRadius] pixels when it is above zero.
 */
fun SimpleDraweeView.loadImage(url: String?, blurRadius: Int) {
    ColorUtils.loadImage(this, url, blurRadius)
}

/**
 * Sets the text of this view from the string resource [textRes].
 */
fun TextView.setTextRes(@StringRes textRes: Int) {
    setText(textRes)
}

/**
 * Calls [action] with the new text each time the text of this view changes.
 */
fun TextView.onTextChanged(action: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            action(s)
        }

        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/**
 * Makes the dialog of [dialogFragment] [percent] percent of the screen width wide, as high as its
 * content.
 */
fun setDialogWidthPercent(dialogFragment: DialogFragment, percent: Int) {
    val width = dialogFragment.resources.displayMetrics.widthPixels * percent / 100
    dialogFragment.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
