/*
 * Declares three string constants used as lookup keys.
 */
package app.config

val combeeIdKey = "amazon_combee_id"
val channelIdsKey = "lanvonex_channel_ids"
val callsignKey = "callsign"
