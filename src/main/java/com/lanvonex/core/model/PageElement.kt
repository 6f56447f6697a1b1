package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One element of a hub page, for example a carousel of the teaser collection [elementContentId].
 */
data class PageElement(
    @SerializedName("type") val elementType: ElementType,
    @SerializedName("content_id") val elementContentId: String?,
    @SerializedName("teasable_type") val teasableType: TeasableType,
    @SerializedName("content") val pageContent: PageContent
) : Serializable {

    /**
     * How the element's content is shown.
     */
    data class PageContent(
        @SerializedName("style") val pageStyle: PageStyle?,
        @SerializedName("per_page") val perPage: Int,
        @SerializedName("hide_description") val hideDescriptionFlag: Boolean
    ) : Serializable
}
