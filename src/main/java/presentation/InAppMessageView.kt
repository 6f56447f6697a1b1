package presentation

import android.text.Spanned
import com.lanvonex.in_app_messaging.data.model.InAppMessageActionType

interface InAppMessageView {
    fun showImage(url: String)
    fun showHeader(text: String)
    fun showBody(spannedText: Spanned)
    fun showPrimaryButton(text: String)
    fun showSecondaryOnly()
    fun configureSingleButton()

    /** 0 centers the header and body, any other value aligns them to the start. */
    fun setContentGravity(contentGravity: Int)
    fun setBodyMaxLines(maxLines: Int)
    fun setSecondaryButtonText(text: String)
    fun close()
    fun onActionSelected(inAppMessageAction: InAppMessageActionType)
}
