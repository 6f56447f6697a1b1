/*
 * Holds one in-app message and the Gson deserializer that builds it from a JSON object.
 * deserialize copies the text fields from their snake_case keys and reads action_type twice: once
 * as the raw action string and once through parseActionType. parseActionType picks an
 * InAppMessageActionType variant and fills it from keys specific to that type. A missing
 * action_type gives None, so an object with none of the keys equals the EMPTY sentinel that
 * isEmpty tests for.
 */
package com.lanvonex.in_app_messaging.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json.getNullableProperty
import java.lang.reflect.Type

data class InAppMessagesResponse(
    val id: String?,
    val headline: String?,
    val description: String?,
    val imageUrl: String?,
    val actionLabel: String?,
    val dismissLabel: String?,
    val action: String?,
    val actionType: InAppMessageActionType?
) {
    /**
     * Uses data-class equality, so a response is empty only if every field matches EMPTY. For
     * example, action "foo" with actionType None is not empty, because action is non-null.
     */
    fun isEmpty(): Boolean = this == EMPTY

    /**
     * Check that a non-empty message does not contain an ID
     */
    fun isWithoutId(): Boolean = !isEmpty() && id == null

    companion object {
        /**
         * Sentinel for a reply with no content. actionType is None rather than null because
         * deserialize substitutes None whenever action_type is absent, so an empty JSON object
         * compares equal to this value.
         */
        val EMPTY = InAppMessagesResponse(
            id = null,
            headline = null,
            description = null,
            imageUrl = null,
            actionLabel = null,
            dismissLabel = null,
            action = null,
            actionType = InAppMessageActionType.None
        )
    }

    /**
     * Once registered with Gson for this type, it is used instead of reflective field mapping, so
     * only the keys read below reach the object. The id comes from the "code" key.
     */
    class Deserializer : JsonDeserializer<InAppMessagesResponse> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): InAppMessagesResponse? {
            // A null element yields null. Gson's asJsonObject throws IllegalStateException when
            // the element is not an object, and that exception escapes deserialize.
            return json?.asJsonObject?.let { jsonObject ->
                InAppMessagesResponse(
                    id = jsonObject["code"]?.asString,
                    headline = jsonObject.getNullableProperty("headline")?.asString,
                    description = jsonObject.getNullableProperty("body")?.asString,
                    imageUrl = jsonObject.getNullableProperty("image_url")?.asString,
                    actionLabel = jsonObject.getNullableProperty("action_label")?.asString,
                    dismissLabel = jsonObject.getNullableProperty("dismiss_label")?.asString,
                    action = jsonObject.getNullableProperty("action_type")?.asString,
                    actionType = jsonObject
                        .getNullableProperty("action_type")
                        ?.asString
                        ?.let { type ->
                            parseActionType(type, jsonObject)
                        }
                        ?: InAppMessageActionType.None
                )
            }
        }

        /**
         * Matches the exact lowercase string, so an unlisted or differently cased value falls
         * through to None. Payload keys are read with plain get, so an absent key leaves that
         * field null.
         */
        private fun parseActionType(actionType: String, jsonObject: JsonObject): InAppMessageActionType {
            return when (actionType) {
                "page" -> {
                    InAppMessageActionType.Page(
                        pageId = jsonObject["page_public_id"]?.asString
                    )
                }
                "favorites" -> {
                    InAppMessageActionType.Favourites
                }
                "vod_movie" -> {
                    InAppMessageActionType.VodMovie(
                        movieId = jsonObject["vod_movie_id"]?.asString
                    )
                }
                "channel_list" -> {
                    InAppMessageActionType.ChannelList
                }
                "external_app" -> {
                    InAppMessageActionType.ExternalApp(
                        shopUrl = jsonObject["external_app_shop_url"]?.asString
                    )
                }
                "tv_channel" -> {
                    InAppMessageActionType.TvChannel(
                        channelId = jsonObject["tv_channel_id"]?.asString
                    )
                }
                "guide" -> {
                    InAppMessageActionType.Guide
                }
                "teaser_collection" -> {
                    InAppMessageActionType.TeaserCollection(
                        collectionId = jsonObject["teaser_collection_public_id"]?.asString
                    )
                }
                "settings" -> {
                    InAppMessageActionType.Settings
                }
                "external_website" -> {
                    InAppMessageActionType.ExternalWebsite(
                        url = jsonObject["external_website_url"]?.asString
                    )
                }
                "vod_series" -> {
                    // vod_series and vod_episode read the same vod_series_id and vod_season_id
                    // keys; vod_episode also reads vod_episode_id.
                    InAppMessageActionType.QuadeFen(
                        seriesId = jsonObject["vod_series_id"]?.asString,
                        seasonId = jsonObject["vod_season_id"]?.asString
                    )
                }
                "tv_series" -> {
                    // seriesId is converted to an Int here, and broadcastId to a Long below, by
                    // Gson's numeric getters. A value such as "abc" therefore throws
                    // NumberFormatException out of deserialize. tv_channel_id is shared with
                    // tv_channel and tv_broadcast.
                    InAppMessageActionType.TvSeries(
                        seriesId = jsonObject["tv_series_id"]?.asInt,
                        channelId = jsonObject["tv_channel_id"]?.asString
                    )
                }
                "tv_broadcast" -> {
                    InAppMessageActionType.TvBroadcast(
                        channelId = jsonObject["tv_channel_id"]?.asString,
                        broadcastId = jsonObject["tv_broadcast_id"]?.asLong
                    )
                }
                "shop" -> {
                    InAppMessageActionType.Shop(
                        shopContext = jsonObject["shop_context"]?.asString
                    )
                }
                "message_topics" -> {
                    InAppMessageActionType.MessageTopics
                }
                "vod_episode" -> {
                    InAppMessageActionType.VodEpisode(
                        seriesId = jsonObject["vod_series_id"]?.asString,
                        seasonId = jsonObject["vod_season_id"]?.asString,
                        episodeId = jsonObject["vod_episode_id"]?.asString
                    )
                }
                "search" -> {
                    InAppMessageActionType.Search
                }
                else -> {
                    // The raw string is still kept in action, so an unknown type like "foo" gives
                    // actionType None but a non-empty response.
                    InAppMessageActionType.None
                }
            }
        }
    }
}
