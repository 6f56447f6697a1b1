/*
 * Progress display driven by ProgressPresenter, which also shows and hides it.
 */
package app.badge

interface ProgressView {
    fun hideProgress()
    fun showProgress()
    fun setViewProgress(progress: Int)
}
