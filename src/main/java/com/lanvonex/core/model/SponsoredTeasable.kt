/*
 * Describes a sponsored teaser entry parsed from JSON. It is Serializable, so it can be passed
 * whole.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SponsoredTeasable(
    @SerializedName("style") val style: String,
    @SerializedName("type") val type: String,
    @SerializedName("zapi_path") val zapiPath: String?
) : Serializable {
    companion object {
        val TYPE_DISPLAY_AD = "display"
        val STYLE_SPONSORED_TC = "sponsored_tc"
        val STYLE_SPONSORED_PAGE = "sponsored_page"
    }

    /**
     * True only when type is exactly "display" and zapiPath is neither null nor empty. Style is
     * not checked.
     */
    fun isValid(): Boolean {

        if (TYPE_DISPLAY_AD != type) {
            return false
        }

        return !zapiPath.isNullOrEmpty()
    }
}
