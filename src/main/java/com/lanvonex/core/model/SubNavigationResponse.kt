package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/** data holder for sub navigation tabs */
data class SubNavigationResponse(
    /** public id of the sub navigation */
    @SerializedName("public_id")
    val publicId: String,

    /** headline of this sub navigation */
    val title: String,

    /** list of tabs */
    @SerializedName("sub_navigation_tabs")
    val subNavigationTabs: List<HubItemSubNavigationTab>
)
