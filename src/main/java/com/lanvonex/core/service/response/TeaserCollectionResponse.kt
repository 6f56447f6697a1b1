/*
 * Holds one page of teasers parsed by Gson, with each property bound to its snake_case JSON key
 * through SerializedName. It is Serializable so the whole page can be stored or passed on as one
 * object. Two helper checks turn the optional logo token and sponsored ad into yes/no display
 * flags.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.HubFilterGroup
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.model.SponsoredTeasable
import com.lanvonex.core.model.Teaser
import java.io.Serializable

data class TeaserCollectionResponse(
    @SerializedName("teasers") val teasers: List<Teaser>,
    @SerializedName("public_id") val publicId: String,
    @SerializedName("page_public_id") val pagePublicId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("teasers_total") val teaserTotal: Int = 0,
    @SerializedName("logo_token") val logoToken: String? = null,
    @SerializedName("ad") val sponsoredAd: SponsoredTeasable? = null,
    @SerializedName("sub_navigation_public_id") val subNavigationPublicId: String? = null,
    @SerializedName("sortings") val sortings: List<HubSort> = emptyList(),
    @SerializedName("current_sorting") val currentSorting: String?,
    @SerializedName("filterings") val filterings: List<HubFilterGroup> = emptyList(),
    @SerializedName("current_filterings") val currentFilterings: Map<String, Set<String>>?,
    @SerializedName("display_manage_recordings") val displayEditButton: Boolean,
    @SerializedName("client_side_filterings") val clientSideFilters: ClientSideFilters?
) : Serializable {
    /**
     * False both when logoToken is null and when it is an empty string.
     */
    fun hasProviderTeaser(): Boolean = !this.logoToken.isNullOrEmpty()
    /**
     * A missing ad gives false; otherwise the result is whatever the ad's own isValid() returns.
     */
    fun hasSponsoredAd(): Boolean = this.sponsoredAd?.isValid() ?: false
}
