/*
 * Holds the base URLs for images, logos and live thumbnails, as parsed by Gson.
 */
package model

import com.google.gson.annotations.SerializedName

class ImageUrls (
    @SerializedName("image_base_url") val imageBaseUrl: String? = null,
    @SerializedName("logo_base_url") val logoBaseUrl: String? = null,
    @SerializedName("live_thumb_base_url") private val liveThumbBaseUrl: String? = null
)
