/*
 * Holds a display name together with a list of channel data and program info pairs.
 */
package app.channelgroup

import app.recording.settings.ChannelData
import com.lanvonex.core.model.ProgramInfo
import util.KeyValuePair

data class ChannelItemGroup(val name: String, val channelDataList: List<KeyValuePair<ChannelData, ProgramInfo>>);
