package fragments

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.lanvonex.core.component.hub.Hub
import com.lanvonex.mobile.components.channel.ChannelsFragment
import com.lanvonex.mobile.components.guide.GuideTabsFragment
import com.lanvonex.mobile.components.hub.HubFragment
import com.lanvonex.mobile.components.livepreview.LivePreviewScreen
import com.lanvonex.mobile.components.settings.SettingsFragment
import com.lanvonex.mobile.models.DrawerItem
import mg.telma.tvplay.R
import session2.SessionManager
import shop.ShopWebViewFragment
import javax.inject.Inject

/**
 * The screens of the main activity's drawer entries. The hubs (highlights, VOD, recordings) open
 * the pages that the session names; an entry without a screen of its own, or a hub whose page the
 * session lacks, gives null.
 */
class MainFragmentFactory @Inject constructor(
    private val sessionManager: SessionManager,
    private val resources: Resources,
) {

    fun create(item: DrawerItem): Fragment? = when (item) {
        DrawerItem.HIGHLIGHTS -> hub(0, sessionManager.sessionInfo?.startPagePublicId, R.string.highlights)
        DrawerItem.HUBTYPE_RECORDINGS -> hub(1, sessionManager.sessionInfo?.recordingsPagePublicId, R.string.hubtype_recordings)
        DrawerItem.VOD -> hub(3, sessionManager.sessionInfo?.vodPagePublicId, R.string.vod)
        DrawerItem.CHANNELS -> ChannelsFragment.newInstance()
        DrawerItem.LIVE_PREVIEW -> LivePreviewScreen.newInstance()
        DrawerItem.GUIDE -> GuideTabsFragment.create()
        DrawerItem.SHOP -> ShopWebViewFragment()
        DrawerItem.SETTINGS -> SettingsFragment()
        DrawerItem.RECORDINGS, DrawerItem.RECORDINGS_UPSELL, DrawerItem.NONE -> null
    }

    private fun hub(hubType: Int, pageId: String?, title: Int): Fragment? =
        pageId?.takeIf { it.isNotBlank() }?.let { HubFragment.newInstance(Hub.create(hubType, it, resources.getString(title))) }
}
