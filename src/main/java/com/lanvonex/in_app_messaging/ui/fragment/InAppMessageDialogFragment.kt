/*
 * Shows an in-app message as a sized dialog with a close button, on top of the base fragment's
 * presenter wiring and view binding. newInstance stores the message data under the key that the
 * base onViewCreated reads. onStart then sizes the dialog window, and onViewCreated connects the
 * close button to dismiss.
 */
package com.lanvonex.in_app_messaging.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.lanvonex.android.coremodule.util.bindFragmentView
import mg.telma.tvplay.R
import com.lanvonex.in_app_messaging.ui.model.InAppMessageData
import extensions.setDialogWidthPercent

internal class InAppMessageDialogFragment : InAppMessageFragment() {

    private val closeButton: ImageView by bindFragmentView(R.id.closeButton)

    override fun showSecondaryOnly() {
        super.showSecondaryOnly()

        // This runs after the base class has hidden the primary button and centred the secondary
        // one, so the lone secondary button takes the regular button text colour and background.
        with(secondaryButton) {
            setTextColor(ContextCompat.getColor(context, R.color.buttonText))
            background = ContextCompat.getDrawable(context, R.drawable.button_background)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.in_app_message_dialog, container)
    }

    override fun onStart() {
        super.onStart()
        // Tablets get a fixed width from resources and other devices get 95 percent through the
        // extension. The transparent window background means only the layout's own background
        // shows.
        dialog?.window?.apply {
            if (resources.getBoolean(R.bool.isTablet)) {
                setLayout(resources.getDimensionPixelSize(R.dimen.dialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                setDialogWidthPercent(this@InAppMessageDialogFragment, 95)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton.setOnClickListener { dismiss() }
    }

    companion object {

        @JvmStatic
        fun newInstance(inAppMessageData: InAppMessageData) = InAppMessageDialogFragment().apply {
            arguments = bundleOf(PARAM_IN_APP_MESSAGE_DATA to inAppMessageData)
        }
    }
}
