/*
 * Defines the payload of PA tracking events as one serializable record, a ZolagusEvent subtype.
 * Fields in the first block are the common envelope. The later blocks group values that only
 * certain kinds of interaction fill in (login, PIN, HbbTV or playback, app interaction). A shared
 * blank instance lets callers start from it and set only what they need through copy().
 */
package com.lanvonex.ztracker.zolagus.pa.internal

import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName is the discriminator kotlinx.serialization writes when this is
 * encoded polymorphically as a ZolagusEvent. Each property SerialName sets its snake_case JSON
 * key. Constructor parameters without defaults must be passed explicitly. This includes
 * timestampIso and timezoneOffset, which are nullable but, unlike timestamp, have no null default.
 * Nullable fields defaulting to null are left out of the encoded output unless the Json instance
 * enables encodeDefaults.
 */
@Serializable
@SerialName(value = "pa")
data class PaZolagusEvent(
    // Fields common for all Zolagus PA events
    @SerialName("type") val event: String,
    @SerialName("timestamp") val timestamp: Long? = null,
    @SerialName("timestamp_iso") val timestampIso: String?,
    @SerialName("timezone_offset") val timezoneOffset: Int?,
    @SerialName("app_id") val appId: Int,
    @SerialName("public_id") val publicId: String,
    @SerialName("version") val version: String,
    @SerialName("client") val client: String,
    @SerialName("user_agent") val userAgent: String,
    @SerialName("uuid") val uuid: String,

    // Fields common for all Zolagus PA events (optional)
    @SerialName("program_id") val programId: Int? = null,
    @SerialName("channel_id") val channelId: String? = null,
    @SerialName("video_token") val videoToken: String? = null,
    @SerialName("user_interaction") val userInteraction: String? = null,
    @SerialName("page_name") val pageName: String? = null,
    @SerialName("mode") val mode: String? = null,
    @SerialName("content_category") val contentCategory: String? = null,
    @SerialName("csid") val csid: String? = null,
    @SerialName("content_index") val contentIndex: Int? = null,
    @SerialName("category_contents") val categoryContents: String? = null,
    @SerialName("message_code") val messageCode: String? = null,

    // GA login
    @SerialName("global_account_id") val globalAccountId: String? = null,
    @SerialName("language") val language: String? = null,
    @SerialName("login_method") val loginMethod: String? = null,
    @SerialName("login_success") val loginSuccess: Boolean? = null,
    @SerialName("login_error_code") val loginErrorCode: String? = null,

    // PIN
    @SerialName("pin_success") val pinSuccess: Boolean? = null,
    @SerialName("pin_error") val pinError: String? = null,

    // HbbTV and playback options
    @SerialName("hbbtv_state") val hbbtvState: String? = null,
    @SerialName("operating_type") val operatingType: String? = null,
    @SerialName("audio_option") val audioOption: String? = null,
    @SerialName("subtitle_option") val subtitleOption: String? = null,

    // App interaction
    @SerialName("app_name") val appName: String? = null,
    @SerialName("content") val content: String? = null,
    @SerialName("confirmation_response") val confirmationResponse: Boolean? = null,
    @SerialName("interaction_type") val interactionType: String? = null,
) : ZolagusEvent() {

    // Holds a single shared instance, created once with the class.
    companion object {

        /**
         * Fills every parameter that has no default with -1 or an empty string and leaves all
         * optional fields null. Derive real events with copy().
         */
        val empty = PaZolagusEvent(
            event = "",
            timestamp = -1,
            timestampIso = "",
            timezoneOffset = -1,
            appId = -1,
            publicId = "",
            version = "",
            client = "",
            userAgent = "",
            uuid = ""
        )
    }
}
