/*
 * Gson writes CATEGORY_ID as category_ids and reads that string back into it.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

enum class FilterAttribute {

    @SerializedName("category_ids")
    CATEGORY_ID
}
