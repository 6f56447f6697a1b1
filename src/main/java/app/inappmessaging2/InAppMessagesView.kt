/*
 * Callback through which a receiver is handed an in-app messages response to display.
 */
package app.inappmessaging2

import com.lanvonex.in_app_messaging.data.model.InAppMessagesResponse

interface InAppMessagesView {
    fun showInAppMessages(response: InAppMessagesResponse)
}
