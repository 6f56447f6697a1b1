/*
 * Defines the analytics parameter key names as extension functions on the TimestampConstants
 * companion, so callers write TimestampConstants.programId() as if it were a member of that class.
 * Each function takes no arguments and returns a fixed snake_case string literal. They are
 * internal, so only code in the same module can call them. AnalyticsParamsMapper.decodeParams uses
 * each returned string twice: as the JSON field name it looks up and as the key of the map it
 * returns. Changing a literal here therefore renames both at once.
 */
package analytics2

import tracking.util.TimestampConstants

internal fun TimestampConstants.Companion.programId(): String {
    return "program_id"
}

internal fun TimestampConstants.Companion.channelId(): String {
    return "channel_id"
}

internal fun TimestampConstants.Companion.videoToken(): String {
    return "video_token"
}

internal fun TimestampConstants.Companion.userInteraction(): String {
    return "user_interaction"
}

internal fun TimestampConstants.Companion.pageName(): String {
    return "page_name"
}

internal fun TimestampConstants.Companion.mode(): String {
    return "mode"
}

internal fun TimestampConstants.Companion.contentCategory(): String {
    return "content_category"
}

internal fun TimestampConstants.Companion.csid(): String {
    return "csid"
}

internal fun TimestampConstants.Companion.contentIndex(): String {
    return "content_index"
}

internal fun TimestampConstants.Companion.categoryContents(): String {
    return "category_contents"
}

internal fun TimestampConstants.Companion.messageCode(): String {
    return "message_code"
}

internal fun TimestampConstants.Companion.language(): String {
    return "language"
}

internal fun TimestampConstants.Companion.loginMethod(): String {
    return "login_method"
}

internal fun TimestampConstants.Companion.loginSuccess(): String {
    return "login_success"
}

internal fun TimestampConstants.Companion.loginErrorCode(): String {
    return "login_error_code"
}

internal fun TimestampConstants.Companion.pinSuccess(): String {
    return "pin_success"
}

internal fun TimestampConstants.Companion.pinError(): String {
    return "pin_error"
}

internal fun TimestampConstants.Companion.hbbtvState(): String {
    return "hbbtv_state"
}

internal fun TimestampConstants.Companion.operatingType(): String {
    return "operating_type"
}

internal fun TimestampConstants.Companion.betweenMarkersBc(): String {
    return "between_markers_bc"
}

internal fun TimestampConstants.Companion.adId(): String {
    return "ad_id"
}

internal fun TimestampConstants.Companion.adType(): String {
    return "ad_type"
}

/**
 * As with every key here, the value travels as a string. encodeParams writes it as a JSON string,
 * so a length of 30 is written as "30" rather than as the number 30.
 */
internal fun TimestampConstants.Companion.adRequestLength(): String {
    return "ad_request_length"
}

internal fun TimestampConstants.Companion.adCount(): String {
    return "ad_count"
}

internal fun TimestampConstants.Companion.adResponseLength(): String {
    return "ad_response_length"
}

internal fun TimestampConstants.Companion.responseError(): String {
    return "response_error"
}

internal fun TimestampConstants.Companion.assetLength(): String {
    return "asset_length"
}

internal fun TimestampConstants.Companion.adIndex(): String {
    return "ad_index"
}

internal fun TimestampConstants.Companion.audioOption(): String {
    return "audio_option"
}

internal fun TimestampConstants.Companion.subtitleOption(): String {
    return "subtitle_option"
}

internal fun TimestampConstants.Companion.appName(): String {
    return "app_name"
}

internal fun TimestampConstants.Companion.content(): String {
    return "content"
}

internal fun TimestampConstants.Companion.confirmationResponse(): String {
    return "confirmation_response"
}

/**
 * decodeParams does not look this key up. A global_account_id field in the JSON therefore does not
 * appear in the map it returns, even though encodeParams writes it when the field is present.
 */
internal fun TimestampConstants.Companion.globalAccountId(): String {
    return "global_account_id"
}

/**
 * This is the last key in the map that decodeParams builds.
 */
internal fun TimestampConstants.Companion.interactionType(): String {
    return "interaction_type"
}
