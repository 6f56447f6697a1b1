/*
 * Hosts the hub's sub-navigation bar and toggle switch inside a parent that must be a HubFragment,
 * which supplies the injection component, and must also implement Listener, which receives the
 * results. Three presenters are injected in initComponent. onViewCreated hands two of them to the
 * views found by id and attaches this fragment to the submenu presenter, which then drives it
 * through the SubmenuView callbacks. Page, content and layout results, and the showing or hiding
 * of the tab bar, are passed up to the parent through Listener. Methods that look up views use
 * view!!, so they throw if called before onViewCreated or after the view is destroyed.
 */
package app.hub.submenu

import android.content.Context
import android.os.Bundle
import android.view.View
import app.di2.FragmentComponent
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.batchrecordingremoval.BatchRecordingRemovalModeData
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.component.hub.subnavigation.SubNavigationPresenter
import com.lanvonex.core.component.hub.subnavigation.TabSelectionListener
import com.lanvonex.core.component.hub.submenu.SubmenuPresenter
import com.lanvonex.core.component.hub.submenu.SubmenuView
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.hub.HubFragment
import com.lanvonex.mobile.components.hub.subnavigation.SubNavigationView
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchView
import app.base.ResourceIds
import fragments.BaseFragment
import hub.HubContentPresenter
import hub.HubLayoutListener
import javax.inject.Inject
import mg.telma.tvplay.R

class HubSubMenuFragment : BaseFragment(),
    TabSelectionListener<HubItemSubNavigationTab>, SubmenuView, HubLayoutListener {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sub_menu
    }

    override fun getTrackingObject(): Tracking.TrackingObject? {
        return null
    }

    @Inject
    lateinit var hubItemSubNavigationViewPresenter: SubNavigationPresenter

    @Inject
    lateinit var hubToggleSwitchPresenter: HubContentPresenter

    @Inject
    lateinit var hubSubMenuPresenter: SubmenuPresenter

    private var listener: Listener? = null

    /**
     * The cast throws a ClassCastException if this fragment is placed under any parent other than
     * a HubFragment; the injected presenters exist only after this has run.
     */
    override fun initComponent() {
        (parentFragment as HubFragment).hubComponent.inject(this)
    }

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
    }

    override fun hideBatchRemovalNavigation() {
        // The parent is told first, then the bar is set to GONE so it takes no space in the
        // layout.
        listener?.onSubMenuHidden()
        view!!.findViewById<SubNavigationView>(ResourceIds.subNavigationView).visibility = View.GONE
    }

    override fun showLoading() {
        view!!.findViewById<HubToggleSwitchView>(ResourceIds.hubToggleSwitchView).showLoading()
    }

    override fun showBatchRemovalMode(data: BatchRecordingRemovalModeData) {
        super.showBatchRemovalMode(data)
    }

    override fun selectTab(subNavigationTab: HubItemSubNavigationTab) {
        hubSubMenuPresenter.setSubNavigationTab(subNavigationTab)
    }

    /**
     * Lets the owner restart the submenu presenter on demand; nothing in this fragment's own
     * lifecycle calls it.
     */
    fun startSubMenu() {
        hubSubMenuPresenter.onResume()
    }

    /**
     * Always passes false as the selected flag, unlike showNavigationTitle, which passes the flag
     * it gets from the presenter.
     */
    fun selectSubNavigation(subNavigationId: String) {
        view!!.findViewById<SubNavigationView>(ResourceIds.subNavigationView).selectSubNavigation(
            subNavigationId,
            false
        )
    }

    override fun hideLoading() {
        view!!.findViewById<HubToggleSwitchView>(ResourceIds.hubToggleSwitchView).hideLoading()
    }

    fun stopSubMenu() {
        hubSubMenuPresenter.onRemoveRecordingsClick()
    }

    override fun showNavigationTabs() {
        view!!.findViewById<SubNavigationView>(ResourceIds.subNavigationView).visibility = View.VISIBLE
        listener?.onSubMenuShown()
    }

    override fun showTabsContent() {
        super.showTabsContent()
    }

    /**
     * This fragment is registered as the toggle switch's selection listener in onViewCreated;
     * layout changes reported here go straight to the parent.
     */
    override fun onLayoutChanged(type: HubContentLayout) {
        listener?.onHubContentType(type)
    }

    override fun hideNavigationTabs() {
        super.hideNavigationTabs()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the parent does not implement Listener. It is cleared in onDetach, after which
        // every listener?. call in this class does nothing.
        listener = parentFragment as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated so the presenter stops calling view methods once
        // the view is gone, where view!! would throw.
        hubSubMenuPresenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views get their presenters and this fragment as their listener before attachView, so
        // any callbacks the submenu presenter makes on attach find the views already set up.
        this.view!!.findViewById<SubNavigationView>(ResourceIds.subNavigationView)
            .setSubNavigationPresenter(hubItemSubNavigationViewPresenter)
        this.view!!.findViewById<HubToggleSwitchView>(ResourceIds.hubToggleSwitchView).setPresenter(hubToggleSwitchPresenter)
        // Tab picks from the bar come back through selectTab and are forwarded to the submenu
        // presenter.
        this.view!!.findViewById<SubNavigationView>(ResourceIds.subNavigationView).subNavigationTabSelectionListener = this
        this.view!!.findViewById<HubToggleSwitchView>(ResourceIds.hubToggleSwitchView).setToggleSwitchViewSelectionListener(this)
        hubSubMenuPresenter.attachView(this)
    }

    override fun showNavigationTitle(subNavigationId: String, selected: Boolean) {
        view!!.findViewById<SubNavigationView>(ResourceIds.subNavigationView).selectSubNavigation(subNavigationId, selected)
    }

    override fun showHubPage(hubPage: HubPage) {
        listener?.onHubPage(hubPage)
    }

    override fun showContent(hubContent: HubContent) {
        listener?.onHubContent(hubContent)
    }

    interface Listener {
        fun onHubPage(hubPage: HubPage)
        fun onSubMenuShown()
        fun onSubMenuHidden()
        fun onHubContent(hubContent: HubContent)
        fun onHubContentType(type: HubContentLayout)
    }

    companion object {

        /**
         * The simple class name, usable as a tag when adding this fragment.
         */
        val tag: String = HubSubMenuFragment::class.java.simpleName

        fun newInstance(): HubSubMenuFragment {
            return HubSubMenuFragment()
        }
    }
}
