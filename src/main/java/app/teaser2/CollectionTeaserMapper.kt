/*
 * Turns a collection teaser's fields into a ProviderTeaser. The image URL comes from
 * zapiImageUrlFactory with portrait-only options. The single action, chosen in
 * buildHubActionState, opens either a hub page or hub content.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import app.teaser3.ProviderTeaser
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.hubcontent.HubContent
import ui.action.HubContentAction
import ui.action.HubTeaserAction

class CollectionTeaserMapper (
    private val zapiImageUrlFactory: ZapiImageUrlFactory,
    ) {
    /**
     * A non-null hub id always wins. With hub id "h1" and collection id "c1", the result is
     * HubTeaserAction for page "h1". The collection id is used for HubContentAction only when the
     * hub id is null.
     */
    private fun buildHubActionState(title: String, teaserCollectionHubId: String?, teaserCollectionId: String) : ActionsViewState {
        return ActionsViewState(
            action1 = when {
                (teaserCollectionHubId != null) -> HubTeaserAction(HubPage(teaserCollectionHubId, title))
                else -> HubContentAction(HubContent(id= teaserCollectionId, name =title))
            }
        )
    }

    fun createCollectionTeaserModel(
        teaserCollectionImageToken: String?,
        teaserCollectionTitle: String,
        teaserCollectionText: String,
        teaserCollectionHubId: String?,
        teaserCollectionId: String,
        ): ProviderTeaser {
        return ProviderTeaser(
            title = teaserCollectionTitle,
            text = teaserCollectionText,
            imageUrl = zapiImageUrlFactory.imageUrl(teaserCollectionImageToken, ImageOptions.Portrait(portraitOnly = true)),
            actionState = buildHubActionState(
                title = teaserCollectionTitle,
                teaserCollectionHubId = teaserCollectionHubId,
                teaserCollectionId = teaserCollectionId
            )
        )
    }

}
