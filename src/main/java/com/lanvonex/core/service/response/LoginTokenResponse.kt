/*
 * Gson maps a login reply's success flag, login_token and public_id into this class.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

data class LoginTokenResponse(
        @SerializedName("success")
        val success: Boolean,

        @SerializedName("login_token")
        val loginToken: String,

        @SerializedName("public_id")
        val publicId: String
)
