/*
 * Callbacks a presenter uses to fill the external app dialog and open a link.
 */
package externalapp

interface ExternalAppDialogView {

    fun showInstalledAppPrompt(appName: String)

    fun openDeepLink(deepLinkUrl: String)

    fun showDownloadPrompt(appName: String)

    fun showDescription(description: String)

    fun showSquarePromo(squarePromoUrl: String?)

    fun showWidePromo(widePromoUrl: String?)

    fun showLogo(logoUrl: String?)
}
