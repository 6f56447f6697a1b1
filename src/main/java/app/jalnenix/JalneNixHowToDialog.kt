/*
 * A dialog fragment that shows up to three how-to steps, passed in as arguments, full screen over
 * a transparent, undimmed window. newInstance stores the steps in the arguments bundle, onCreate
 * reads them back, and onCreateDialog writes them into three step views. So onCreate has to run
 * before the dialog is built, which the fragment lifecycle ensures. Tapping the close button or
 * the background dismisses the dialog, and show replaces any instance already shown under the same
 * tag.
 */
package app.jalnenix

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cast2.JalnenixComponentProvider
import mg.telma.tvplay.R.id as JalnenixIds
import mg.telma.tvplay.R.layout as JalnenixLayouts
import com.lanvonex.android.coremodule.util.DensityConverter
import common.BaseDialogFragment
import java.util.ArrayList
import javax.inject.Inject

class JalneNixHowToDialog : BaseDialogFragment() {

    companion object {

        /**
         * Used in show both to find an earlier instance and to add this one.
         */
        internal const val TAG = "lanvonex.jalnenix.dialog.howto.tag"

        private const val ARGS_HOWTO_STEPS = "bundle_args_howto_steps"

        fun newInstance(howToSteps: List<String>) = JalneNixHowToDialog().apply {
            arguments = Bundle().apply {
                // Copied into an ArrayList because the bundle stores string lists only as
                // ArrayList.
                putStringArrayList(ARGS_HOWTO_STEPS, ArrayList(howToSteps))
            }
        }

    }

    /**
     * Filled when onAttach passes this fragment to the built component's bindItem.
     */
    @Inject
    lateinit var helper: DensityConverter

    /**
     * Set in onCreate. Because it is lateinit, reading it any earlier throws.
     */
    private lateinit var howToSteps: List<String>

    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext()).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(JalnenixLayouts.dialog_jalnenix_howto)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        findViewById<Button>(JalnenixIds.closeButton).setOnClickListener { dismissOnButtonClick(this, it) }
        findViewById<FrameLayout>(JalnenixIds.backgroundContainer).setOnClickListener { dismissOnFrameClick(this, it) }
        // Step i goes to the i-th text view. With fewer than three steps, getOrNull leaves the
        // remaining views with null text, and steps past the third are never shown.
        listOf<TextView>(
            findViewById(JalnenixIds.stepOneText),
            findViewById(JalnenixIds.stepTwoText),
            findViewById(JalnenixIds.stepThreeText))
            .forEachIndexed { index, textView ->
                textView.text = howToSteps.getOrNull(index)
            }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        JalnenixComponentProvider.getComponent(context).getOptionsBuilder().build().bindItem(this)
    }

    override fun onStart() {
        super.onStart()

        val dialog: Dialog? = this.dialog
        val window: Window? = dialog?.window
        // Dimming is cleared in onStart, once the dialog window exists, so the screen behind stays
        // undarkened under the transparent background.
        val attributes: WindowManager.LayoutParams? = window?.attributes?.apply {
            dimAmount = 0.0f
        }

        if (window != null) {
            window.attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to an empty list, which leaves all three step views blank.
        howToSteps = arguments?.getStringArrayList(ARGS_HOWTO_STEPS) ?: arrayListOf()
    }

    private fun dismissOnButtonClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    private fun dismissOnFrameClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    fun show(ctx: Context?) {
        // A null context, or one that is not an AppCompatActivity, shows nothing.
        if (ctx != null && ctx is AppCompatActivity) {
            ctx.supportFragmentManager.also {
                // Once state is saved, a fragment commit would throw, so the call returns without
                // showing the dialog.
                if (it.isStateSaved()) return
                // Close a previously shown instance before showing this one
                val fragment = it.findFragmentByTag(TAG)
                (fragment as? BaseDialogFragment)?.dismiss()
                show(it, TAG)
            }
        }
    }
}
