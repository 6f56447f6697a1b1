/*
 * Contract the consent presenter drives: it builds a consent dialog from text and button
 * listeners, and opens a redirect link.
 */
package consent

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal interface ConsentDialogView {
    /**
     * A null listener is passed for any button the current consent does not need.
     */
    fun createDialog(
        title: String?,
        description: String?,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?,
        middleButtonListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog

    fun showRedirect(redirectUrl: String)
}
