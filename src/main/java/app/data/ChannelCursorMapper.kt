/*
 * Turns rows from a channel cursor into grouped channel data and serializes the groups to JSON.
 * Each row holds one quality of a channel. groupChannels walks the cursor once, starting a new
 * Channel whenever cid changes and a new group whenever the group name changes, and adds each
 * row's quality to the current channel. So rows of one channel, and channels of one group, must be
 * adjacent, or duplicates appear. flattenChannels and toJson both work on the output of
 * groupChannels.
 */
package app.data

import android.database.Cursor
import android.text.TextUtils
import app.recording.settings.ChannelData
import app.recording.settings.ChannelDataGroup
import app.zapi.service.GsonFactory
import com.lanvonex.core.model.Availability
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ChannelGroup
import com.lanvonex.core.model.Quality
import com.lanvonex.core.model.QualityLevel
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.service.response.ChannelsResponseV2
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException

class ChannelCursorMapper(
    private val gsonHelper: GsonFactory,
    private val channelDataFactory: ChannelData.ChannelDataFactory
) {

    /**
     * Reads only the current row; a missing required column makes getColumnIndexOrThrow throw. The
     * title comes from "channel_title" when present, otherwise from "title".
     */
    private fun mapChannel(cursor: Cursor): Channel {
        val channelTitleColumnIndex = if (cursor.getColumnIndex("channel_title") != -1) cursor.getColumnIndex("channel_title") else cursor.getColumnIndex("title")
        val channelId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val channelTitle = cursor.getString(channelTitleColumnIndex)
        val channelCid = cursor.getString(cursor.getColumnIndexOrThrow("cid"))
        // Only the value 1 counts as true, here and for is_gt12bv.
        val channelRecording = cursor.getInt(cursor.getColumnIndexOrThrow("recording")) == 1
        val channelGroupTitle = cursor.getString(cursor.getColumnIndexOrThrow("group_name"))
        val channelFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite"))
        val channelNumber = cursor.getInt(cursor.getColumnIndexOrThrow("number"))
        val channelGt12bv = cursor.getInt(cursor.getColumnIndexOrThrow("is_gt12bv")) == 1
        return Channel(channelId, channelTitle, channelCid, channelRecording, channelGroupTitle, channelFavorite, channelNumber, channelGt12bv)
    }

    /**
     * Returns null when stream_types is not a valid JSON array, so that row adds no quality. Names
     * are lowercased with the US locale, and those that StreamType.find reports as UNKNOWN are
     * dropped. For example, ["A","B"] becomes "a" and "b", and only the recognized ones are kept.
     * A null or empty string yields an empty list.
     */
    private fun mapQuality(cursor: Cursor): Quality? {
        val qualityLogoToken = cursor.getString(cursor.getColumnIndexOrThrow("logo_token"))
        val qualityDrmRequired = cursor.getInt(cursor.getColumnIndexOrThrow("drm_required"))
        val qualityDrm = qualityDrmRequired == 1
        val qualityLevel = cursor.getString(cursor.getColumnIndexOrThrow("level"))
        val qualityLevelValue = QualityLevel.find(qualityLevel)
        val streamTypes = cursor.getString(cursor.getColumnIndexOrThrow("stream_types"))
        val streamTypesList: MutableList<StreamType> = ArrayList(8)
        if (!TextUtils.isEmpty(streamTypes)) {
            try {
                val streamTypesArray = JSONArray(streamTypes)
                var i = 0
                val length = streamTypesArray.length()
                while (i < length) {
                    val streamName = streamTypesArray.getString(i++)
                    val lowerCaseStreamName = streamName.lowercase(Locale.US)
                    val streamType = StreamType.find(lowerCaseStreamName)
                    if (streamType != StreamType.UNKNOWN) {
                        streamTypesList.add(streamType)
                    }
                }
            } catch (error: JSONException) {
                return null
            }
        }
        val qualityTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"))
        val availability = cursor.getString(cursor.getColumnIndexOrThrow("availability"))
        val availabilityValue = Availability.find(availability)
        return Quality(qualityTitle, qualityLogoToken, qualityLevelValue, availabilityValue, qualityDrm, streamTypesList)
    }

    /**
     * Returns an empty list for a null or empty cursor. Otherwise the groups come back in cursor
     * order.
     */
    fun groupChannels(cursor: Cursor?): List<ChannelDataGroup> {
        val channelDataGroupList: MutableList<ChannelDataGroup> = ArrayList()
        var channel: Channel? = null
        var channelDataGroup: ChannelDataGroup? = null
        if (cursor == null || !cursor.moveToFirst()) {
            return channelDataGroupList
        }
        do {
            val cid = cursor.getString(cursor.getColumnIndexOrThrow("cid"))
            // The first row of a channel, or a cid change, starts a new Channel. Later rows with
            // the same cid only add their quality to it.
            if (channel == null || channel.cid != cid) {
                channel = mapChannel(cursor)
                // A new group starts only when the group name differs from the current group's, so
                // a group name that appears again after another group becomes a second group.
                if (channelDataGroup == null || channelDataGroup.name != channel.groupName) {
                    channelDataGroup = ChannelDataGroup(channel.groupName, arrayListOf())
                    channelDataGroupList.add(channelDataGroup)
                }
                channelDataGroup.channelDataList.add(channelDataFactory.create(channel))
            }
            val quality = mapQuality(cursor)
            if (quality != null) {
                channel.addQuality(quality)
            }
        } while (cursor.moveToNext())
        return channelDataGroupList
    }

    /**
     * Keeps group order, then the channel order within each group.
     */
    fun flattenChannels(channelCursor: Cursor): List<ChannelData> {
        val channelDataList = groupChannels(channelCursor)
        val channels = ArrayList<ChannelData>(256)
        channelDataList.forEach { channelData -> channels.addAll(channelData.channelDataList) }
        return channels
    }

    /**
     * Wraps each group's Channel objects in a ChannelGroup and serializes the result as a
     * successful ChannelsResponseV2 using the factory's Gson client.
     */
    fun toJson(channelGroups: List<ChannelDataGroup>): String {
        val response = ChannelsResponseV2()
        val channelGroupResponseList: MutableList<ChannelGroup> = ArrayList(channelGroups.size)
        for (group in channelGroups) {
            channelGroupResponseList.add(ChannelGroup(group.name, group.channelDataList.map { it.channel }))
        }
        response.setChannelGroupList(channelGroupResponseList)
        response.setSuccess(true)
        return gsonHelper.createClient().toJson(response, ChannelsResponseV2::class.java)
    }
}
