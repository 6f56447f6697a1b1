package common

import android.app.Dialog
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog fragments: tells subclasses, through [onDialogShown], each time the
 * dialog is about to appear.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Called from [onStart] just before [dialog] appears, so listeners set here (e.g. an on-show
     * listener) see this showing; [width] is the width of the screen in pixels.
     */
    open fun onDialogShown(dialog: Dialog, width: Int) = Unit

    override fun onStart() {
        dialog?.let { onDialogShown(it, resources.displayMetrics.widthPixels) }
        super.onStart()
    }
}
