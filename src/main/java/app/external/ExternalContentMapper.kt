/*
 * Turns an ExternalContent item into an ExternalContentSearchResult for search results.
 * toViewState does the work, using the injected image URL factory for the main image and brand
 * logo. It relies on two private helpers: one for the teaser description and one that converts the
 * use case's action into a SearchAction.
 */
package app.external

import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.util.ImageSize
import externalcontent.GetExternalContentActionUseCase as ExternalContentActionUseCase
import search.ExternalAppSearchAction
import search.ExternalContentSearchResult
import search.ExternalUrlSearchAction
import search.NoSearchAction
import search.SearchAction

class ExternalContentMapper(
    private val zapiImageUrlFactory: ZapiImageUrlFactory,
    private val getExternalContentActionUseCase: ExternalContentActionUseCase
) {

    /**
     * The use case is always called with false. Both Install and InstallFallback become the same
     * ExternalAppSearchAction, so the two are indistinguishable downstream. The when has no else
     * branch, so a new action variant needs its own branch here.
     */
    private fun mapAction(externalContent: ExternalContent): SearchAction {
        return when (val dataAction = getExternalContentActionUseCase.getAction(false, externalContent)) {
            is ExternalContentActionUseCase.ExternalContentAction.Hidden -> NoSearchAction
            is ExternalContentActionUseCase.ExternalContentAction.Open -> ExternalUrlSearchAction(dataAction.content)
            is ExternalContentActionUseCase.ExternalContentAction.Install -> ExternalAppSearchAction(dataAction.appData)
            is ExternalContentActionUseCase.ExternalContentAction.InstallFallback -> ExternalAppSearchAction(dataAction.appData)
        }
    }

    private fun buildMetadataViewState(content: ExternalContent): TeaserMetadataViewState {
        // The app description is used only when the content description is null. A non-null empty
        // content description is kept, and if both are missing the result is an empty string.
        val description = content.description ?: content.externalApp?.description.orEmpty()
        return TeaserMetadataViewState(
            description = description
        )
    }

    /**
     * A null title becomes an empty string. Without an externalApp, callToAction is null and a
     * null logo token is handed to the factory.
     */
    fun toViewState(externalContent: ExternalContent): ExternalContentSearchResult {
        val imageSize = ImageSize.DETAIL_LOW
        val logoOptions = ImageOptions.Builder(isRepeated = true)
        val externalApp = externalContent.externalApp
        return ExternalContentSearchResult(
            title = externalContent.title.orEmpty(),
            callToAction = externalApp?.callToAction,
            subtitle = externalContent.subtitle,
            imageUri = zapiImageUrlFactory.getImageUrl(externalContent.imageToken, imageSize),
            brandLogoUri = zapiImageUrlFactory.getImageUrlWithOptions(externalApp?.brandLogoToken, logoOptions),
            teaserMetadataViewState = buildMetadataViewState(externalContent),
            searchAction = mapAction(externalContent)
        )
    }
}
