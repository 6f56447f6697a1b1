/*
 * Base presenter that holds a nullable reference to its view: setView and attachView store it,
 * while release, detachView and onDestroy clear it. The view is null before the first setView and
 * again after onDestroy, so subclasses must null-check it. Lifecycle callbacks other than
 * onDestroy defer to the interface defaults and are open for overriding.
 */
package app.mvp

import android.content.Intent
import android.os.Bundle
import app.base.PlaybackLifecycle
import app.base.ViewPresenter
import util.Checks

abstract class BasePresenter<View> : ViewPresenter<View>, PlaybackLifecycle {
    private var attachedView: View? = null

    /**
     * Read-only access; only setView and release change the underlying field.
     */
    val view: View? get() = attachedView

    open fun setView(view: View) {
        this.attachedView = Checks.checkNotNull(view)
    }

    open fun attachView(view: View) = setView(view)

    override fun release() {
        attachedView = null
    }

    open fun detachView() = release()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) = super.onActivityResult(requestCode, resultCode, data)

    open fun onNewIntent(intent: Intent) {}

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)

    override fun onStart() = super.onStart()

    override fun onResume() = super.onResume()

    override fun onPause() = super.onPause()

    override fun onStop() = super.onStop()

    /**
     * Clears the view instead of running the interface's default onDestroy.
     */
    override fun onDestroy() = release()

    override fun onSaveState(outState: Bundle?) = super.onSaveState(outState)
}
