/*
 * A sub-navigation tab whose content id and type come from snake_case JSON keys.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class HubItemSubNavigationTab(
    val title: String,
    @SerializedName("content_id")
    val contentId: String,
    @SerializedName("content_type")
    val teasableType: TeasableType,
)
