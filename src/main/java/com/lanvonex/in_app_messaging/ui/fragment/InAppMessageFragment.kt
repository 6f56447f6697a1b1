/*
 * Hosts an in-app message as a dialog whose content is driven by an injected presenter through the
 * InAppMessageView callbacks. onAttach injects the presenter, and onViewCreated attaches this view
 * and hands the presenter the message stored in the arguments. The presenter then calls the show
 * and configure methods to fill and arrange the layout. Button clicks go back to the presenter or
 * dismiss the dialog, and selected actions are forwarded to the listener given to
 * setActionListener. onDismiss notifies the presenter and then detaches it.
 */
package com.lanvonex.in_app_messaging.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import app.inappmessage.InAppMessageActionListener as ActionListener
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindFragmentView
import mg.telma.tvplay.R
import com.lanvonex.in_app_messaging.data.model.InAppMessageActionType
import com.lanvonex.in_app_messaging.manager.InAppMessagingManager
import com.lanvonex.in_app_messaging.ui.model.InAppMessageData
import extensions.visible
import javax.inject.Inject
import presentation.InAppMessagePresenter
import presentation.InAppMessageView

open class InAppMessageFragment : DialogFragment(), InAppMessageView {

    @Inject
    lateinit var presenter: InAppMessagePresenter

    private val rootLayout: ConstraintLayout by bindFragmentView(R.id.rootLayout)
    private val imageView: SimpleDraweeView by bindFragmentView(R.id.imageView)
    private val headerText: TextView by bindFragmentView(R.id.headerText)
    private val bodyText: TextView by bindFragmentView(R.id.bodyText)
    private val primaryButton: Button by bindFragmentView(R.id.primaryButton)
    protected val secondaryButton: Button by bindFragmentView(R.id.secondaryButton)

    /**
     * Optional; while it is null, onActionSelected does nothing.
     */
    private var actionListener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter has to be injected here, before onViewCreated and onDismiss use it.
        InAppMessagingManager.sdk?.injectMessageFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.in_app_message, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The presenter is told of the dismissal while this view is still attached, then detached,
        // and both happen before the base class handles the dismiss.
        presenter.onDismissed()
        presenter.detachView()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching comes before loadMessage so that the presenter can call the show methods on
        // this view. If the arguments hold no message data, the dialog closes at once.
        presenter.attachView(this)

        arguments?.getParcelable<InAppMessageData>(PARAM_IN_APP_MESSAGE_DATA)?.let {
            presenter.loadMessage(it)
        } ?: run {
            dismissMessage()
        }

        // Lets the body text scroll inside its view when setBodyMaxLines limits how many lines it
        // shows.
        bodyText.movementMethod = ScrollingMovementMethod()

        primaryButton.setOnClickListener { presenter.onPrimaryClicked() }
        secondaryButton.setOnClickListener { dismissMessage() }
    }

    override fun showImage(url: String) {
        imageView.visible = true
        imageView.setImageURI(url)
    }

    override fun showHeader(text: String) {
        headerText.visible = true
        headerText.text = text
    }

    override fun showBody(spannedText: Spanned) {
        bodyText.visible = true
        bodyText.text = spannedText
    }

    override fun showPrimaryButton(text: String) {
        primaryButton.visible = true
        primaryButton.text = text

        // Focus moves to the primary button only when the body turns out to fit within five lines.
        awaitLineCountCheck { closeNeeded ->
            if (closeNeeded) {
                primaryButton.requestFocus()
            }
        }
    }

    override fun showSecondaryOnly() {
        primaryButton.visible = false
        awaitLineCountCheck { closeNeeded ->
            if (closeNeeded) {
                secondaryButton.requestFocus()
            }
        }
        // Clears the button margins and ties the secondary button to both parent edges, which
        // centres it horizontally. Cloning first keeps every other constraint in the layout as it
        // was.
        adjustButtonMargins()

        ConstraintSet().also {
            it.clone(rootLayout)

            it.connect(secondaryButton.id, ConstraintSet.START, rootLayout.id, ConstraintSet.START)
            it.connect(secondaryButton.id, ConstraintSet.END, rootLayout.id, ConstraintSet.END)
            it.applyTo(rootLayout)
        }
    }

    override fun configureSingleButton() {
        // Mirrors showSecondaryOnly: the secondary button is hidden and the primary one is centred
        // between the parent edges.
        secondaryButton.visible = false
        adjustButtonMargins()

        ConstraintSet().also {
            it.clone(rootLayout)

            it.connect(primaryButton.id, ConstraintSet.START, rootLayout.id, ConstraintSet.START)
            it.connect(primaryButton.id, ConstraintSet.END, rootLayout.id, ConstraintSet.END)
            it.applyTo(rootLayout)
        }
    }

    override fun setContentGravity(contentGravity: Int) {
        // For example, 0 centres the header and body text, while 1 or any other value aligns them
        // to the start.
        when (contentGravity) {
            0 -> Gravity.CENTER
            else -> Gravity.START
        }.also {
            headerText.gravity = it
            bodyText.gravity = it
        }
    }

    override fun setBodyMaxLines(maxLines: Int) {
        bodyText.maxLines = maxLines
    }

    override fun setSecondaryButtonText(text: String) {
        secondaryButton.visible = true
        secondaryButton.text = text
    }

    override fun close() = dismissMessage()

    private fun dismissMessage() {
        dismiss()
    }

    private fun adjustButtonMargins() {
        listOf(secondaryButton, primaryButton).forEach {
            it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = 0
                marginStart = 0
            }
        }
    }

    // Reports once, before the next draw, whether the body text fits in five lines.
    private fun awaitLineCountCheck(listener: (Boolean) -> Unit) {
        val viewTreeObserver = bodyText.viewTreeObserver
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            val view = bodyText

            override fun onPreDraw(): Boolean {
                // Passes true for up to five lines: a three-line body gives true and a seven-line
                // body gives false. lineCount is read here because layout has finished by the time
                // of the pre-draw pass.
                listener(view.lineCount <= 5)

                // Removes the listener through the captured observer if it is still alive,
                // otherwise through the view's current one, since a dead observer throws when
                // used.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(this)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                }
                // Returning true lets the pending draw go ahead.
                return true
            }
        })
    }

    override fun onActionSelected(inAppMessageAction: InAppMessageActionType) {
        actionListener?.onActionSelected(inAppMessageAction)
    }

    companion object {

        const val PARAM_IN_APP_MESSAGE_DATA = "IN_APP_MESSAGE_DATA"
    }
}
