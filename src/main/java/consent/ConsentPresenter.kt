/*
 * Runs a sequence of consent dialogs for the current session, one at a time, and sends each answer
 * to the repository. loadConsents fetches the consents, keeps the unanswered ones and stores them
 * in dialogsState; showCurrentDialog then shows the head of that list. Each accept or reject click
 * sends an update and then calls showNextDialog, which drops the head and shows the next one.
 * onPause dismisses the visible dialog while keeping the list, so onResume can show it again
 * instead of loading anew.
 */
package consent

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.consent.ConsentRepository
import app.data.StringResolver
import app.mvp.BasePresenter
import app.rx2.SchedulerProvider
import com.lanvonex.core.model.ConsentInfo
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.Logger
import mg.telma.tvplay.R
import session2.SessionManager

internal class ConsentPresenter(
    private val consentRepository: ConsentRepository,
    private val zSessionManager: SessionManager,
    private val stringProvider: StringResolver
) : BasePresenter<ConsentDialogView>() {
    /**
     * All-empty state with dialogCount 0 means no sequence is running, so onResume will load
     * consents.
     */
    private var dialogsState =
        ConsentDialogsState(mutableListOf(), 0, null, 0)

    private var consentSubscription: Disposable? = null

    private val updateSubscriptions = CompositeDisposable()

    /**
     * A getter, so every dialog gets a fresh listener. The identity check matters because a button
     * click stores the next dialog before the clicked one dismisses, and that late dismiss must
     * not clear the new dialog.
     */
    private val dismissListener: DialogInterface.OnDismissListener
        private get() = DialogInterface.OnDismissListener { dialog: DialogInterface? ->
            if (dialog === dialogsState.currentDialog) dialogsState.currentDialog = null
        }

    /**
     * An empty list here ends the sequence by resetting state. Otherwise the answered head is
     * removed and the index moves up, e.g. from "(1 of 3)" to "(2 of 3)".
     */
    private fun showNextDialog() {
        if (dialogsState.contentList.isEmpty()) {
            dialogsState = ConsentDialogsState(mutableListOf(), 0, null, 0)
            return
        }
        dialogsState.contentList.removeAt(0)
        dialogsState.currentDialogIndex++
        showCurrentDialog()
    }

    /**
     * The head of contentList is always the dialog to show. When the list is empty, the state
     * resets, which also lets the next onResume load again.
     */
    private fun showCurrentDialog() {
        val contentList = dialogsState.contentList
        val contentItem = contentList.firstOrNull()
        if (contentItem == null) {
            dialogsState = ConsentDialogsState(mutableListOf(), 0, null, 0)
            return
        }
        // The redirect button is only offered when a URL exists, and confirmation-only consents
        // get no reject button.
        val redirectListener: DialogInterface.OnClickListener? =
            if (contentItem.redirectUrl.isNullOrEmpty()) null else createRedirectListener(
                contentItem
            )
        val negativeButtonListener: DialogInterface.OnClickListener? =
            if (contentItem.isConfirmationOnly) null else createRejectListener(
                contentItem
            )
        val title = formatTitle(
            contentItem.title,
            dialogsState.currentDialogIndex,
            dialogsState.dialogCount
        )
        // With no view attached, currentDialog becomes null and the list is kept for a later
        // onResume.
        dialogsState.currentDialog = view?.createDialog(
            title,
            contentItem.description,
            createAcceptListener(contentItem),
            negativeButtonListener,
            redirectListener,
            dismissListener
        )
    }

    /**
     * A single dialog keeps its plain title. With contentIndex 1 and contentLength 3 the result is
     * the title followed by "(2 <of> 3)", where the word comes from the string resource.
     */
    private fun formatTitle(title: String?, contentIndex: Int, contentLength: Int): String {
        return if (contentLength < 2) {
            title.orEmpty()
        } else "$title (${contentIndex + 1} ${stringProvider.getString(R.string.of)} $contentLength)"
    }

    fun createAcceptListener(consentInfo: ConsentInfo): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
            updateConsent(
                consentInfo.identifier,
                "1"
            )
            // The update runs asynchronously, so the next dialog appears without waiting for the
            // server.
            showNextDialog()
        }
    }

    fun createRejectListener(consentInfo: ConsentInfo): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
            updateConsent(
                consentInfo.identifier,
                "0"
            )
            showNextDialog()
        }
    }

    fun createRedirectListener(consentInfo: ConsentInfo): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
            val redirectUrl = consentInfo.redirectUrl ?: return@OnClickListener
            // Redirect does not advance the sequence; the same consent stays current.
            view?.showRedirect(redirectUrl)
        }
    }

    /**
     * On success, the session's consent list is replaced with an empty list, and loadConsents then
     * returns early, so answered consents are not asked again in this session. Errors are only
     * logged.
     */
    private fun updateConsent(consentIdentifier: String, value: String) {
        val updateSubscription = consentRepository.updateConsent(consentIdentifier, value)
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe(
                {
                    zSessionManager.sessionInfo?.let {
                        zSessionManager.setSessionInfo(
                            it.copy(
                                consentList = listOf()
                            )
                        )
                    }
                },
                { Logger.logError(TAG, "UpdateConsent failure: " + it.message) })
        // Kept in the composite so release can cancel pending updates.
        updateSubscriptions.add(updateSubscription)
    }

    private fun loadConsents() {
        val sessionInfo = zSessionManager.sessionInfo ?: return
        val consentInfos = sessionInfo.consentList
        // Skip loading when the session reports an empty consent list
        if (consentInfos != null && consentInfos.isEmpty()) return

        // Cancels any earlier load so two results cannot both replace dialogsState.
        consentSubscription?.dispose()

        // dialogCount is fixed at the filtered size and is used for the "x of n" titles. If the
        // filter leaves nothing, showCurrentDialog resets the state straight away.
        consentSubscription = consentRepository.getConsents()
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .map { items: List<ConsentInfo> ->
                filterConsents(
                    sessionInfo,
                    items
                )
            }
            .subscribe(
                { items: List<ConsentInfo> ->
                    dialogsState =
                        ConsentDialogsState(items.toMutableList(), 0, null, items.size)
                    showCurrentDialog()
                },
                { tr: Throwable ->
                    Logger.logExceptionWithMessage(
                        TAG,
                        "GetConsent failure",
                        tr
                    )
                }
            )
    }

    // Keeps the consents listed in the session that have no value yet
    private fun filterConsents(
        sessionInfo: ZSessionInfo,
        items: List<ConsentInfo>
    ): List<ConsentInfo> {
        // A null session list matches nothing, so every item is dropped.
        return items.filter { consent ->
            sessionInfo.consentList?.contains(consent.identifier) == true && consent.value == null
        }
    }

    override fun release() {
        super.release()
        consentSubscription?.dispose()
        // clear() disposes the pending updates but leaves the composite usable for later
        // additions.
        updateSubscriptions.clear()
    }

    override fun onResume() {
        // A positive dialogCount means a sequence was interrupted by onPause, so its head is shown
        // again instead of fetching.
        if (dialogsState.dialogCount > 0) showCurrentDialog() else loadConsents()
    }

    override fun onPause() {
        // Dismissing here keeps the dialog from outliving the paused screen; the list and index
        // stay intact.
        dialogsState.currentDialog?.dismiss()
        dialogsState.currentDialog = null
    }

    /**
     * contentList holds only the consents still unanswered. currentDialogIndex is zero-based and
     * counts the answered ones.
     */
    data class ConsentDialogsState(
        val contentList: MutableList<ConsentInfo>,
        var currentDialogIndex: Int,
        var currentDialog: AlertDialog?,
        val dialogCount: Int
    )

    companion object {
        private val TAG: String = ConsentPresenter::class.java.getSimpleName()
    }
}
