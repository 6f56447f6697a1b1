/*
 * Shows a dialog that lists in-app messaging topics and lets the user switch each subscription on
 * or off. The presenter pushes topics and loading state through showTopics, showLoading and
 * hideLoading. Toggle callbacks arriving in onTopicSubscriptionChanged go to
 * presenter.onTopicSwitched. In onViewCreated, the toolbar is set up and the presenter attached
 * before the list gets its adapter.
 */
package inapp.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralsania.RalsaNiaAdapter
import com.lanvonex.android.coremodule.util.bindFragmentView
import com.lanvonex.in_app_messaging.manager.InAppMessagingManager
import com.lanvonex.in_app_messaging.ui.settings.mobile.presenter.InAppMessagingSettingsPresenter
import com.lanvonex.in_app_messaging.ui.settings.mobile.presenter.SettingsView
import javax.inject.Inject
import mg.telma.tvplay.R.drawable as Drawables
import mg.telma.tvplay.R.layout as Layouts
import mg.telma.tvplay.R.string as Strings
import mg.telma.tvplay.R.style as Styles
import mg.telma.tvplay.R.id as ViewIds
import settingsmodel.MessagesSettingsUiModel

class InAppMessageSettingsFragment : DialogFragment(),
    SettingsView,
    InAppMessageSettingsView {

    companion object {
        @JvmStatic
        fun newInstance() = InAppMessageSettingsFragment()
    }

    private val recyclerView: RecyclerView by bindFragmentView(ViewIds.ralsaNiaList)
    private val toolbar: Toolbar by bindFragmentView(ViewIds.toolbar)
    private val progressBar: ProgressBar by bindFragmentView(ViewIds.progressBar)

    /**
     * Nothing in this file assigns it, so it must be set before onViewCreated; reading a lateinit
     * property before it is set throws.
     */
    @Inject
    lateinit var presenter: InAppMessagingSettingsPresenter
    private val adapter = RalsaNiaAdapter()

    override fun getTheme(): Int = Styles.settingsDialogTheme

    override fun showTopics(uiModels: List<MessagesSettingsUiModel>) {
        adapter.submitList(uiModels)
    }

    override fun onTopicSubscriptionChanged(topicId: String, isSubscribed: Boolean) {
        presenter.onTopicSwitched(topicId, isSubscribed)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe call makes this a no-op when sdk is null.
        InAppMessagingManager.sdk?.injectMarkwonRenderer(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(Layouts.fragmentRalsaNia, container, false)

    override fun onDestroyView() {
        // The adapter is detached before super.onDestroyView, while the bound list view can still
        // be reached.
        recyclerView.setAdapter(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        presenter.attachView(this)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // The listener is set before the adapter is attached to the list, so rows bound afterwards
        // can report changes to this fragment.
        adapter.listener = this
        recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        toolbar.setTitle(Strings.ralsaNiaTitle)
        // The navigation button closes the whole dialog rather than navigating back inside it.
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.setNavigationIcon(Drawables.navigationBack)
    }
}
