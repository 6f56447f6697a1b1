/*
 * Callback receiving the action type chosen for an in-app message.
 */
package app.inappmessage

import com.lanvonex.in_app_messaging.data.model.InAppMessageActionType

interface InAppMessageActionListener {
    fun onActionSelected(actionType: InAppMessageActionType)
}
