/*
 * Turns the fields of a teaser collection into a ProgramTeaser whose only action opens a hub.
 * createCollectionTeaserModel copies the title and text, asks the image URL factory for a
 * portrait-only image, and hands the tap target to buildHubActionState.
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
     * A hub id takes precedence. When it is present, the action opens that HubPage; otherwise it
     * falls back to HubContent keyed by the collection id. Only primaryAction is set, and the rest
     * of ActionsViewState keeps its defaults.
     */
    private fun buildHubActionState(title: String, teaserCollectionHubId: String?, teaserCollectionId: String) : ActionsViewState {
        return ActionsViewState(
            primaryAction = when {
                (teaserCollectionHubId != null) -> HubTeaserAction(HubPage(teaserCollectionHubId, title))
                else -> HubContentAction(HubContent(contentId = teaserCollectionId, title = title))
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
            subtitle = teaserCollectionText,
            tagline = zapiImageUrlFactory.imageUrl(teaserCollectionImageToken, ImageOptions.Portrait(portraitOnly = true)),
            actionsViewState = buildHubActionState(
                title = teaserCollectionTitle,
                teaserCollectionHubId = teaserCollectionHubId,
                teaserCollectionId = teaserCollectionId
            )
        )
    }

}
