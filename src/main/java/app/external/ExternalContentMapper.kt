/*
 * Turns an ExternalContent item into an ExternalContentSearchResult for the search list.
 * toViewState is the only public entry point. From one content object it builds both image URLs
 * through ZapiImageUrlFactory, derives the metadata description and resolves the tap action
 * through the use case.
 */
package app.external

import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.util.ImageSize
import usecase.ExternalContentActionUseCase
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
     * Shop and Url results both become ExternalUrlSearchAction, Open becomes
     * ExternalAppSearchAction, and None yields NoSearchAction.
     */
    private fun mapAction(externalContent: ExternalContent): SearchAction {
        return when (val dataAction = getExternalContentActionUseCase.execute(false, externalContent)) {
            is ExternalContentActionUseCase.Result.None -> NoSearchAction
            is ExternalContentActionUseCase.Result.Open -> ExternalAppSearchAction(dataAction.value)
            is ExternalContentActionUseCase.Result.Shop -> ExternalUrlSearchAction(dataAction.value)
            is ExternalContentActionUseCase.Result.Url -> ExternalUrlSearchAction(dataAction.value)
        }
    }

    private fun buildMetadataViewState(content: ExternalContent): TeaserMetadataViewState {
        // Uses the content's own description first, then the external app's, then an empty string.
        // For example, a null description and no externalApp give "".
        val description = content.description ?: content.externalApp?.description.orEmpty()
        return TeaserMetadataViewState(
            description = description
        )
    }

    fun toViewState(externalContent: ExternalContent): ExternalContentSearchResult {
        // The background uses a fixed size, while the brand logo uses repeated options and no
        // size. When there is no external app, a null logo token is passed to the factory.
        val imageSize = ImageSize.DETAIL_LOW
        val logoOptions = ImageOptions.Builder(isRepeated = true)
        val externalApp = externalContent.externalApp
        return ExternalContentSearchResult(
            title = externalContent.title.orEmpty(),
            actionName = externalApp?.callToAction,
            subtitle = externalContent.subtitle,
            backgroundImageUrl = zapiImageUrlFactory.getImageUrl(externalContent.imageToken, imageSize),
            brandLogoUrl = zapiImageUrlFactory.getImageUrlWithOptions(externalApp?.brandLogoToken, logoOptions),
            metadataViewState = buildMetadataViewState(externalContent),
            searchAction = mapAction(externalContent)
        )
    }
}
