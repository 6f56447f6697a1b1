/*
 * Carries a nullable, reassignable list of ConsentInfo, which Gson reads from the JSON key
 * consents.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.ConsentInfo

data class ConsentResponse(
    @SerializedName("consents")
    var consentInfoList: List<ConsentInfo>?
)
