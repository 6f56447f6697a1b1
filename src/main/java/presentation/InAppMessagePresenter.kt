/*
 * Fills the attached view from one message and reports what the user did with it. loadMessage
 * stores the message and resets the actioned flag. Only when a view is attached does it show the
 * non-blank image, header and body, choose the buttons, record the time shown and track the view.
 * onPrimaryClicked sets the flag, so a later onDismissed reports nothing. Call attachView before
 * loadMessage, or the message is neither shown nor tracked as viewed.
 */
package presentation

import app.analytics.events.InAppMessageViewEvent
import com.lanvonex.in_app_messaging.data.LastMessageTimeStore
import com.lanvonex.in_app_messaging.data.model.InAppMessageActionType
import com.lanvonex.in_app_messaging.manager.InAppMessagingActionTracker
import com.lanvonex.in_app_messaging.ui.model.InAppMessageData
import javax.inject.Inject
import markdown.MarkdownRenderer
import tracking.ZTracker

/**
 * Shows one in-app message and reports what the user did with it: viewed, actioned or dismissed.
 */
class InAppMessagePresenter @Inject constructor(
    private val actionTracker: InAppMessagingActionTracker,
    private val markdownRenderer: MarkdownRenderer,
    private val lastMessageTimeStore: LastMessageTimeStore,
    private val zTracker: ZTracker
) {
    private var view: InAppMessageView? = null
    private var message: InAppMessageData? = null
    private var actioned = false

    fun attachView(view: InAppMessageView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun loadMessage(message: InAppMessageData) {
        this.message = message
        actioned = false
        // Without a view the message is still stored, so clicks and dismissals are still tracked.
        val view = view ?: return

        message.imageUrl?.takeIf { it.isNotBlank() }?.let(view::showImage)
        message.headlineText?.takeIf { it.isNotBlank() }?.let(view::showHeader)
        message.descriptionText?.takeIf { it.isNotBlank() }?.let {
            view.showBody(markdownRenderer.render(it))
        }
        // A bullet list reads from the start; any other text is centered
        view.setContentGravity(if (message.hasBulletList()) GRAVITY_START else GRAVITY_CENTER)

        val primaryText = message.actionButtonText?.takeIf { it.isNotBlank() }
        val secondaryText = message.dismissButtonText?.takeIf { it.isNotBlank() }
        // A primary button needs non-blank text and an action type other than None. For example,
        // text "Open" with type None shows only the secondary button.
        val hasAction = primaryText != null &&
            message.actionType != null &&
            message.actionType != InAppMessageActionType.None

        secondaryText?.let(view::setSecondaryButtonText)
        if (hasAction && primaryText != null) {
            view.showPrimaryButton(primaryText)
            // With a primary button and no non-blank dismiss text, the view is set up for one
            // button.
            if (secondaryText == null) {
                view.configureSingleButton()
            }
        } else {
            view.showSecondaryOnly()
        }

        // The show time is stored even for a message without an id, which is then not tracked as
        // viewed.
        lastMessageTimeStore.setLastMessageTimeMillis(System.currentTimeMillis())
        message.id?.let(actionTracker::trackViewedMessage)
    }

    fun onPrimaryClicked() {
        val message = message ?: return
        actioned = true
        message.id?.let {
            actionTracker.trackActionedMessage(it)
            zTracker.track(InAppMessageViewEvent.InAppMessageActionedEvent(it))
        }
        message.actionType?.let { view?.onActionSelected(it) }
        view?.close()
    }

    fun onDismissed() {
        val message = message ?: return
        // Once the primary button was clicked, a dismissal is not reported, so a message loaded
        // once counts as either actioned or dismissed.
        if (actioned) return
        message.id?.let {
            actionTracker.trackDismissedMessage(it)
            zTracker.track(InAppMessageViewEvent.InAppMessageDismissedEvent(it))
        }
    }

    private companion object {
        /**
         * Values for setContentGravity: the view centers on 0 and aligns to the start on any other
         * value.
         */
        const val GRAVITY_CENTER = 0
        const val GRAVITY_START = 1
    }
}
