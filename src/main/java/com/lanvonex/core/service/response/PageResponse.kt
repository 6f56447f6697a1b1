/*
 * Gson maps a page reply with its elements, title, logo token, ad and optional sub-navigation id.
 * Because the class is Serializable, Java serialization of it succeeds only if its non-null field
 * values are serializable too.
 */
package com.lanvonex.core.service.response

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.PageElement
import com.lanvonex.core.model.SponsoredTeasable
import java.io.Serializable

data class PageResponse(
        @SerializedName("elements")
        val elements: List<PageElement>,
        @SerializedName("public_id")
        val publicId: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("logo_token")
        val logoToken: String,
        @SerializedName("ad")
        val sponsoredAd: SponsoredTeasable,
        @SerializedName("sub_navigation_public_id")
        val subNavigationPublicId: String?,
        @SerializedName("display_total_recordings")
        val isNumberOfRecordingsEnabled: Boolean = false,
        @SerializedName("display_empty_recordings")
        val displayEmptyRecordings: Boolean = false,
        @SerializedName("display_manage_recordings")
        val isManageRecordingsEnabled: Boolean = false
) : Serializable {

    /**
     * Builds a logo path from baseUrl, logoToken, a black or white folder and the resolution. For
     * example, base "base", token "abc", black true and resolution "96" give
     * base/abc/black/96.png.
     */
    fun getLogo(baseUrl: String, resolution: String, black: Boolean): String? {
        return if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(logoToken)) {
            baseUrl + "/" + logoToken + (if (black) "/black" else "/white") + "/" + resolution + ".png"
        } else {
            // Returns null when baseUrl or logoToken is null or empty, following
            // TextUtils.isEmpty.
            null
        }
    }
}
