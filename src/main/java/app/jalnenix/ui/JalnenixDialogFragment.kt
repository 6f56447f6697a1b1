/*
 * A full-screen dialog for choosing a cast route. It shows three sections: a saved "preselected"
 * device with its status, a default device entry, and a list of castable routes drawn by an
 * injected ItemAdapter. Dependencies are injected in onAttach, the list factory and tap listener
 * are wired in onCreate, and views are bound in onCreateDialog. Route listening is tied to
 * onResume and onPause. Each callback from JalnenixManager runs refreshViews, which redraws every
 * section and closes the dialog once a requested connection has left the default route.
 */
package app.jalnenix.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import mg.telma.tvplay.R.bool as CastBools
import mg.telma.tvplay.R.color as CastColors
import app.cast2.CastConfig
import app.cast2.CastCoordinator
import mg.telma.tvplay.R.drawable as CastDrawables
import mg.telma.tvplay.R.id as CastIds
import mg.telma.tvplay.R.layout as CastLayouts
import app.cast2.CastPreferences
import mg.telma.tvplay.R.string as CastStrings
import app.cast2.JalnenixComponentProvider
import app.cast2.JalnenixManager
import app.jalnenix.JalneNixHowToDialog
import common.BaseDialogFragment
import recycler.ItemAdapter
import com.lanvonex.android.coremodule.util.bindBool
import javax.inject.Inject
import androidx.mediarouter.media.MediaRouter
import androidx.core.content.ContextCompat

/**
 * Acts as the RouteListener for JalnenixManager updates and as the selection listener for rows in
 * the device list.
 */
class JalnenixDialogFragment: BaseDialogFragment(), JalnenixManager.RouteListener, DeviceViewHolder.OnDeviceSelectedListener {
    /**
     * Read through value in isJalnenixEnabled; it only changes which label text the default device
     * entry shows.
     */
    private val jalnenixEnabledLazy = bindBool(CastBools.jalnenix_enabled)
    /**
     * Nullable because it is assigned in onCreateDialog from the connecting view's background; the
     * safe calls in updatePreselectedView make start and stop no-ops before then.
     */
    private var connectingAnimation: AnimationDrawable? = null
    /**
     * These lateinit views are assigned in bindViews, so touching them before onCreateDialog
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var preselectedDeviceView: View
    private lateinit var preselectedDeviceConnectingView: View
    private lateinit var preselectedDeviceIcon: ImageView
    private lateinit var preselectedDeviceName: TextView
    private lateinit var preselectedDeviceStatus: TextView
    private lateinit var defaultDeviceIcon: TextView
    private lateinit var defaultDeviceName: TextView
    private lateinit var devicesList: RecyclerView
    var component: CastConfig? = null

    /**
     * The injected fields are filled by bindViewHolder(this) in onAttach and cannot be used before
     * that.
     */
    @Inject
    lateinit var jalnenixManager: JalnenixManager

    @Inject
    lateinit var castDeviceAdapterType: DeviceViewHolderFactory

    @Inject
    lateinit var adapter: ItemAdapter

    @Inject
    lateinit var castCoordinator: CastCoordinator

    @Inject
    lateinit var appPrefs: CastPreferences

    /**
     * Set by startCasting and onDeviceSelected; refreshViews closes the dialog while this is true
     * and the default route is no longer selected.
     */
    private var connectRequested = false


    companion object {
        fun newInstance(): JalnenixDialogFragment {
            return JalnenixDialogFragment()
        }
    }

    /**
     * Has to run after setContentView, because findViewById searches the dialog's content; the
     * preselected container is both stored and given the start-click handler.
     */
    private fun bindViews(dialog: Dialog) = with(dialog) {
        preselectedDeviceView = findViewById(CastIds.jalnenix_preselected_device_container)
        preselectedDeviceConnectingView = findViewById(CastIds.jalnenix_preselected_device_connecting)
        preselectedDeviceIcon = findViewById(CastIds.jalnenix_preselected_device_icon)
        preselectedDeviceName = findViewById(CastIds.jalnenix_preselected_device_name)
        preselectedDeviceStatus = findViewById(CastIds.jalnenix_preselected_device_status)
        defaultDeviceIcon = findViewById(CastIds.jalnenix_default_device_icon)
        defaultDeviceName = findViewById(CastIds.jalnenix_default_device_name)
        devicesList = findViewById(CastIds.jalnenix_devices_list)
        findViewById<View>(CastIds.jalnenix_close).setOnClickListener(::onDismissClicked)
        findViewById<View>(CastIds.jalnenix_default_device_container).setOnClickListener(::onStopClicked)
        findViewById<View>(CastIds.jalnenix_preselected_device_container).setOnClickListener(::onStartClicked)
        findViewById<View>(CastIds.jalnenix_howto).setOnClickListener(::onHelpClicked)
    }

    private fun onDismissClicked(view: View) {
        dismissDialog()
    }

    private fun onStopClicked(view: View) {
        stopCasting()
    }

    private fun onStartClicked(view: View) {
        startCasting()
    }

    private fun onHelpClicked(view: View) {
        showHowToDialog()
    }

    private fun isJalnenixEnabled(): Boolean {
        return jalnenixEnabledLazy.value
    }

    /**
     * Checks the stored deviceId, so both null and empty count as no saved device.
     */
    private fun hasSavedDeviceName(): Boolean {
        return !appPrefs.deviceId.isNullOrEmpty()
    }

    /**
     * Label text follows the resource flag; the highlight colour is used only when the given route
     * is non-null and selected. refreshViews passes getBestRoute here.
     */
    private fun updateDefaultDeviceView(routeInfo: MediaRouter.RouteInfo?) {
        val jalnenixEnabled = isJalnenixEnabled()
        if (jalnenixEnabled) {
            defaultDeviceName.setText(CastStrings.jalnenix_default_device_enabled)
        } else {
            defaultDeviceName.setText(CastStrings.jalnenix_default_device)
        }
        if (routeInfo != null && routeInfo.isSelected) {
            defaultDeviceIcon.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_highlight))
            defaultDeviceName.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_highlight))
        } else {
            defaultDeviceIcon.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_default))
            defaultDeviceName.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_default))
        }
    }

    /**
     * The section appears only when a saved device id exists and getBestRoute is non-null.
     * Example: a saved id and a best route that is in the list but not selected and is connecting
     * gives the ready icon, highlight colours and the connecting status text.
     */
    private fun updatePreselectedView() {
        val selectedRoute: MediaRouter.RouteInfo? = jalnenixManager.getBestRoute()
        if (hasSavedDeviceName() && selectedRoute != null) {
            preselectedDeviceView.visibility = View.VISIBLE
            val name = jalnenixManager.getSelectedDeviceName()
            preselectedDeviceName.text = name
            // The animated connecting view replaces the icon only while a cast session has started
            // and the selected route is still listed; otherwise the animation is stopped.
            if (castCoordinator.isCastSessionStarted() && jalnenixManager.isSelectedRouteInList()) {
                preselectedDeviceIcon.visibility = View.GONE
                preselectedDeviceConnectingView.visibility = View.VISIBLE
                connectingAnimation?.start()
            } else {
                preselectedDeviceIcon.visibility = View.VISIBLE
                preselectedDeviceConnectingView.visibility = View.GONE
                connectingAnimation?.stop()
            }
            // The plain icon is reset on every refresh so a ready icon from an earlier pass does
            // not linger; only the ready branch below swaps it back.
            preselectedDeviceIcon.setImageDrawable(VectorDrawableCompat.create(requireContext().resources, CastDrawables.ic_cast_device, requireContext().theme))
            if (!jalnenixManager.isSelectedRouteInList()) {
                // device is not usable at the moment
                preselectedDeviceIcon.setColorFilter(ContextCompat.getColor(requireContext(), CastColors.jalnenix_inactive), PorterDuff.Mode.SRC_ATOP)
                preselectedDeviceStatus.setText(CastStrings.jalnenix_status_unavailable)
                preselectedDeviceStatus.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_inactive))
                preselectedDeviceName.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_inactive))
            } else if (selectedRoute.isSelected) {
                // device is active
                val status = jalnenixManager.getSelectedRouteName()
                preselectedDeviceIcon.setColorFilter(ContextCompat.getColor(requireContext(), CastColors.jalnenix_default), PorterDuff.Mode.SRC_ATOP)
                preselectedDeviceStatus.text = status
                preselectedDeviceStatus.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_status))
                preselectedDeviceName.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_default))
            } else {
                // preselected device is in range and ready
                preselectedDeviceIcon.setImageDrawable(VectorDrawableCompat.create(requireContext().resources, CastDrawables.ic_cast_device_ready, requireContext().theme))
                preselectedDeviceIcon.setColorFilter(ContextCompat.getColor(requireContext(), CastColors.jalnenix_highlight), PorterDuff.Mode.SRC_ATOP)
                preselectedDeviceStatus.setText(if (selectedRoute.isConnecting) CastStrings.jalnenix_status_connecting else CastStrings.jalnenix_status_ready)
                preselectedDeviceStatus.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_highlight))
                preselectedDeviceName.setTextColor(ContextCompat.getColor(requireContext(), CastColors.jalnenix_highlight))
            }
        } else { // no device is preselected
            preselectedDeviceView.visibility = View.GONE
        }
    }

    /**
     * Passes the three step strings in order to the how-to dialog.
     */
    private fun showHowToDialog() {
        val descriptions = listOf(resources.getString(CastStrings.jalnenix_howto_chromecast_step1),resources.getString(CastStrings.jalnenix_howto_chromecast_step2),resources.getString(CastStrings.jalnenix_howto_chromecast_step3))
        val dialog = JalneNixHowToDialog.newInstance(descriptions)
        dialog.show(context)
    }

    /**
     * The session starts only when a preferred route exists, but the flag is set either way, so a
     * later refresh can still close the dialog once a non-default route is selected.
     */
    private fun startCasting() {
        if (jalnenixManager.hasPreferredRoute()) {
            castCoordinator.startSession()
        }
        connectRequested = true
    }

    /**
     * Ends the session and closes at once, without waiting for a route callback.
     */
    private fun stopCasting() {
        castCoordinator.endSession()
        dismissDialog()
    }

    /**
     * The dismissal check runs after the views are redrawn; hideExtraViews goes through
     * dialog?.let, so it is harmless if dismissal has already cleared the dialog.
     */
    private fun refreshViews() {
        updatePreselectedView()
        updateDefaultDeviceView(jalnenixManager.getBestRoute())
        val list = jalnenixManager.getCastableRoutes()
        adapter.setItems(list)
        if (connectRequested && !jalnenixManager.isDefaultRouteSelected()) {
            dismissDialog()
        }
        hideExtraViews()
    }

    /**
     * The help header, link and divider are only ever hidden, never shown again, so once a saved
     * device exists they stay hidden for the rest of this dialog's life.
     */
    private fun hideExtraViews() {
        if (!hasSavedDeviceName()){
            return
        }
        dialog?.let {
            it.findViewById<View>(CastIds.jalnenix_howto_header).visibility = View.GONE
            it.findViewById<View>(CastIds.jalnenix_howto).visibility = View.GONE
            it.findViewById<View>(CastIds.jalnenix_howto_divider).visibility = View.GONE
        }
    }

    private fun dismissDialog(){
        dismiss()
    }

    /**
     * Builds a titleless dialog filling the screen over a transparent background. The content view
     * must be set before bindViews, and the connecting background cast throws if the layout gives
     * that view any other kind of background.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(CastLayouts.dialog_jalnenix)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindViews(dialog)
        devicesList.layoutManager = LinearLayoutManager(activity)
        devicesList.adapter = adapter
        connectingAnimation = preselectedDeviceConnectingView.background as AnimationDrawable
        return dialog
    }

    /**
     * Does nothing for a null context or one that is not an AppCompatActivity; any fragment
     * already shown under the same tag is dismissed first, so only one stays open under that tag.
     */
    fun showDialog(context: Context?) {
        context ?: return
        if (context is AppCompatActivity){
            val manager = context.supportFragmentManager
            (manager.findFragmentByTag("lanvonex.jalnenix.dialog.tag") as BaseDialogFragment?)?.dismiss()
            show(manager, "lanvonex.jalnenix.dialog.tag")
        }
    }

    /**
     * Injection happens here because onCreate uses castDeviceAdapterType straight away.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        JalnenixComponentProvider.getComponent(context)
                .getOptionsBuilder()
                .build()
                .bindViewHolder(this)
    }

    /**
     * Rows whose item class is RouteInfo are drawn by the injected factory, and taps on them reach
     * onDeviceSelected through this listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        castDeviceAdapterType.setListener(this)
        adapter.registerFactory(MediaRouter.RouteInfo::class.java, castDeviceAdapterType)
    }

    /**
     * Clears the listener so the factory no longer holds a reference to this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        castDeviceAdapterType.setListener(null)
    }

    /**
     * The routes argument is ignored; refreshViews reads all of its state back from
     * jalnenixManager.
     */
    override fun onRoutesChanged(routes: List<MediaRouter.RouteInfo>?) {
        refreshViews()
    }

    /**
     * Handled the same way as onRoutesChanged: a full redraw.
     */
    override fun onRoutesUpdated(routes: List<MediaRouter.RouteInfo>?) {
        refreshViews()
    }

    /**
     * Paired with onResume: active scanning is turned off and callbacks stop while the dialog is
     * not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        jalnenixManager.setActiveScan(false)
        jalnenixManager.removeListener(this)
    }

    /**
     * Registers the listener first, then forces one redraw so the views are current before any
     * callback arrives.
     */
    override fun onResume() {
        super.onResume()
        jalnenixManager.addListener(this)
        onRoutesUpdated(jalnenixManager.refreshRoutes()?.toMutableList())
    }

    /**
     * Runs on every start, so the zero dim amount is applied again whenever the dialog comes back.
     */
    override fun onStart() {
        super.onStart()
        // remove dimming from the dialog
        dialog?.let {
            it.window?.let {window ->
                val params = window.attributes
                params.dimAmount = 0f
                window.attributes = params
            }
        }
    }

    /**
     * Selects the tapped route and starts a session; the dialog is closed on a later refresh
     * rather than here.
     */
    override fun onDeviceSelected(routeInfo: MediaRouter.RouteInfo) {
        jalnenixManager.selectRoute(routeInfo)
        castCoordinator.startSession()
        connectRequested = true
    }


}
