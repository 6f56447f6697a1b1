/*
 * Presenter contract generic over a View type, requiring only release.
 */
package app.base

interface ViewPresenter<View> {
    fun release()
}
