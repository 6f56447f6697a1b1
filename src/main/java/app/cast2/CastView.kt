/*
 * Contract for a screen that shows cast connection state, the cast dialog and the mini controller,
 * and binds an item of type Content for casting.
 */
package app.cast2

interface CastView<Content> {

    fun showConnecting()

    fun showConnected()

    fun hideCastControls()

    fun showMiniController()

    fun hideMiniController()

    fun showCastDialog()

    fun closeCastDialog()

    fun bindCastItem(content: Content)

    fun refreshCastState()

    fun setCastEnabled(isEnabled: Boolean)
}
