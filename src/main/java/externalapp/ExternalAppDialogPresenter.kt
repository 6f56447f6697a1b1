/*
 * Holds the current dialog data and orientation and renders them through the attached
 * ExternalAppDialogView. Attaching a view, changing orientation and setting data each re-render
 * from stored state, and view calls are skipped while no view is attached, so these calls may come
 * in any order. Installed apps get a logo plus an open prompt; apps not installed get a square
 * promo on phones in portrait, a wide promo otherwise, or a logo-and-text fallback. onOpenClicked
 * opens the content URL or the shop URL.
 */
package externalapp

import android.content.res.Configuration
import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import com.lanvonex.core.component.external.InstalledExternalAppData
import com.lanvonex.core.component.external.NotInstalledExternalAppData
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.util.ImageSize
import externalapp.ExternalAppDialogData
import javax.inject.Inject

class ExternalAppDialogPresenter @Inject constructor(
    private val zapiImageUrlFactory: ZapiImageUrlFactory,
    private val deviceIdentifier: DeviceIdentifier
) {

    private var view: ExternalAppDialogView? = null
    private var externalAppDialogData: ExternalAppDialogData? = null
    /**
     * 0 is Configuration.ORIENTATION_UNDEFINED, so until setOrientation runs isPhonePortrait is
     * false.
     */
    private var orientation: Int = 0

    fun attachView(view: ExternalAppDialogView) {
        this.view = view
        externalAppDialogData?.let(::renderData)
    }

    fun detachView() {
        this.view = null
    }

    /**
     * Nothing happens when no data or no view is set.
     */
    fun onOpenClicked() {
        if (externalAppDialogData is InstalledExternalAppData) {
            (externalAppDialogData as? InstalledExternalAppData)?.let { externalAppDialogData ->
                view?.openDeepLink(externalAppDialogData.contentUrl)
            }
        } else {
            (externalAppDialogData as? NotInstalledExternalAppData)?.let { externalAppDialogData ->
                view?.openDeepLink(externalAppDialogData.appShopUrl)
            }
        }
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
        externalAppDialogData?.let(::renderData)
    }

    fun setExternalAppDialogData(externalAppDialogData: ExternalAppDialogData) {
        this.externalAppDialogData = externalAppDialogData
        renderData(externalAppDialogData)
    }

    /**
     * Only the phone device type counts, so a tablet in portrait can get the wide promo.
     */
    private fun isPhonePortrait() =
        deviceIdentifier.type == DeviceIdentifier.Type.ANDROID_PHONE
                && orientation == Configuration.ORIENTATION_PORTRAIT

    private fun renderData(externalAppDialogData: ExternalAppDialogData) {
        if (externalAppDialogData is InstalledExternalAppData) {
            showInstalledApp(externalAppDialogData)
        } else if (externalAppDialogData is NotInstalledExternalAppData){
            showNotInstalledApp(externalAppDialogData)
        }
    }

    private fun showInstalledApp(installedExternalAppInfo: InstalledExternalAppData) {
        showLogoImage(installedExternalAppInfo.brandLogoToken)
        view?.showInstalledAppPrompt(installedExternalAppInfo.appName)
    }

    private fun showNotInstalledApp(notInstalledExternalAppInfo: NotInstalledExternalAppData) {
        val squarePromoToken = notInstalledExternalAppInfo.promoImageTokenSquare
        if (!squarePromoToken.isNullOrBlank() && isPhonePortrait()) {
            view?.showSquarePromo(
                zapiImageUrlFactory.getImageUrl(
                    squarePromoToken,
                    ImageSize.EXTERNAL_APP_PROMO_SQUARE
                )
            )
        } else {
            // Example: a phone in portrait with a blank square token but a wide token still ends
            // in the fallback, since the wide promo needs !isPhonePortrait.
            val widePromoToken = notInstalledExternalAppInfo.promoImageTokenWide
            if (!widePromoToken.isNullOrBlank() && !isPhonePortrait()) {
                view?.showWidePromo(
                    zapiImageUrlFactory.getImageUrl(
                        widePromoToken,
                        ImageSize.EXTERNAL_APP_PROMO_WIDE
                    )
                )
            } else {
                // The logo shows only for a non-blank token; the text is the description, or the
                // download prompt when the description is blank.
                showLogoImage(notInstalledExternalAppInfo.brandLogoToken)
                val description = notInstalledExternalAppInfo.appDescription
                if (!description.isNullOrBlank()) view?.showDescription(description)
                else view?.showDownloadPrompt(notInstalledExternalAppInfo.appName)
            }
        }
    }

    /**
     * A null or blank token makes no view call, so the logo view keeps its prior state.
     */
    private fun showLogoImage(brandLogoToken: String?) {
        if (!brandLogoToken.isNullOrBlank()) {
            view?.showLogo(
                zapiImageUrlFactory.getImageUrlWithOptions(
                    brandLogoToken,
                    ImageOptions.Cropped(withBorder = true)
                )
            )
        }
    }
}
