/*
 * Shows a dialog that offers to open an external app or to download it, with its content driven by
 * an injected presenter. newInstance stores the app data in the arguments under one of two keys,
 * picked by its concrete type. onViewCreated attaches the presenter, then passes it the
 * orientation and that data. The presenter calls back into the show and open methods.
 * onDestroyView detaches the presenter, and injection in onAttach must finish before any presenter
 * call.
 */
package externalapp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.base.BaseActivity
import app.core.ZapiImageUrlFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.component.external.InstalledExternalAppData
import com.lanvonex.core.component.external.NotInstalledExternalAppData
import externalapp.ExternalAppDialogData
import javax.inject.Inject
import mg.telma.tvplay.R

class ExternalAppDialogFragment: DialogFragment(), ExternalAppDialogView {

    @Inject lateinit var imageUrlFactory: ZapiImageUrlFactory
    @Inject lateinit var externalAppDialogPresenter: ExternalAppDialogPresenter

    /**
     * Each getter looks the view up again on every access and yields null once the view is gone,
     * so presenter callbacks after onDestroyView change nothing.
     */
    private val logo: SimpleDraweeView? get() = view?.findViewById(R.id.logo)
    private val promo: SimpleDraweeView? get() = view?.findViewById(R.id.promo)
    private val title: TextView? get() = view?.findViewById(R.id.title)
    private val message: TextView? get() = view?.findViewById(R.id.message)
    private val positiveButton: Button? get() = view?.findViewById(R.id.positiveButton)
    /**
     * Non-null variant used while the view is known to exist, in onViewCreated.
     */
    private val View.positiveButton: Button get() = findViewById(R.id.positiveButton)

    override fun onStart() {
        super.onStart()
        this.dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Dims the activity behind the dialog to 85 percent.
            setDimAmount(0.85f)
        }
        // The window is only sized here because setLayout needs the dialog's window.
        applyDialogLayout()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as BaseActivity).appComponent.injectExternalAppDialogFragment(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The width dimension may resolve differently per configuration, so the layout is
        // reapplied before the presenter hears the new orientation.
        applyDialogLayout()
        externalAppDialogPresenter.setOrientation(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ExternalAppFallbackDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.external_app_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        externalAppDialogPresenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        externalAppDialogPresenter.attachView(this)
        externalAppDialogPresenter.setOrientation(resources.configuration.orientation)
        // Only the presence of the installed key picks the branch. Otherwise the not-installed key
        // is read, and the !! requires it to hold a value.
        val isInstalled = arguments?.containsKey(INSTALLED_EXTERNAL_APP_DATA_KEY) == true
        if (isInstalled) {
            val installedAppData =
                arguments?.getParcelable<Parcelable>(INSTALLED_EXTERNAL_APP_DATA_KEY)!!
            externalAppDialogPresenter.setExternalAppDialogData(installedAppData as ExternalAppDialogData)
        } else {
            val notInstalledAppData =
                arguments?.getParcelable<Parcelable>(NOT_INSTALLED_EXTERNAL_APP_DATA_KEY)!!
            externalAppDialogPresenter.setExternalAppDialogData(notInstalledAppData as ExternalAppDialogData)
        }
        view.positiveButton.setOnClickListener(::onPositiveButtonClick)
    }

    override fun showInstalledAppPrompt(appName: String) {
        // An installed app also gets its own title and button label. The download prompt keeps the
        // layout's defaults.
        message?.text = getString(R.string.external_content_installed_app_dialog, appName)
        title?.text = getString(R.string.watch_in_external_app_dialog_title)
        positiveButton?.text = getString(R.string.go_to_app)
    }

    override fun showDownloadPrompt(appName: String) {
        message?.text = getString(R.string.download_specific_app_question, appName)
    }

    override fun openDeepLink(deepLinkUrl: String) {
        // The dialog closes before the link is launched, so it is gone whether or not an app can
        // handle the link.
        dismiss()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)))
        } catch (e: ActivityNotFoundException) {
            // No app on the device can open this link.
        }
    }

    override fun showDescription(description: String) {
        message?.text = description
    }

    override fun showSquarePromo(squarePromoUrl: String?) {
        // Logo and promo are mutually exclusive. Each show method hides the other view.
        logo?.visibility = View.GONE
        promo?.apply {
            visibility = View.VISIBLE
            aspectRatio = 1f
            setImageURI(squarePromoUrl)
        }
    }

    override fun showWidePromo(widePromoUrl: String?) {
        logo?.visibility = View.GONE
        promo?.apply {
            visibility = View.VISIBLE
            // A 16:9 frame for the wide image, against 1:1 for the square one.
            aspectRatio = 1.777777f
            setImageURI(widePromoUrl)
        }
    }

    override fun showLogo(logoUrl: String?) {
        promo?.visibility = View.GONE
        logo?.apply {
            visibility = View.VISIBLE
            setImageURI(logoUrl)
        }
    }

    private fun onPositiveButtonClick(view: View) {
        externalAppDialogPresenter.onOpenClicked()
    }

    private fun applyDialogLayout() {
        dialog?.window?.apply {
            val width =
                resources.getDimensionPixelSize(R.dimen.fallback_external_dialog_width)
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            // If the dimension resolves to MATCH_PARENT, the dialog spans the width and sits at
            // the bottom like a sheet. Any fixed pixel width is centered instead.
            if (width == WindowManager.LayoutParams.MATCH_PARENT) {
                attributes = attributes.apply { gravity = Gravity.BOTTOM }
            } else attributes = attributes.apply { gravity = Gravity.CENTER }
        }
    }

    companion object ExternalAppDialogFragmentFactory{
        fun newInstance(externalAppDialogData: ExternalAppDialogData) : ExternalAppDialogFragment {
            val externalAppDialogFragment = ExternalAppDialogFragment()
            val bundle = Bundle()
            // Data of neither type leaves the bundle empty.
            if(externalAppDialogData is InstalledExternalAppData){
                bundle.putParcelable(INSTALLED_EXTERNAL_APP_DATA_KEY, externalAppDialogData)
            } else if(externalAppDialogData is NotInstalledExternalAppData){
                bundle.putParcelable(NOT_INSTALLED_EXTERNAL_APP_DATA_KEY, externalAppDialogData)
            }
            externalAppDialogFragment.arguments = bundle
            return externalAppDialogFragment
        }
    }
}

private const val INSTALLED_EXTERNAL_APP_DATA_KEY = "INSTALLED_EXTERNAL_APP_DATA"
private const val NOT_INSTALLED_EXTERNAL_APP_DATA_KEY = "NOT_INSTALLED_EXTERNAL_APP_DATA"
