/*
 * Singleton watch info carrying only the Unknown stream type and no fields.
 */
package cast.stream

import com.lanvonex.cast.api.model.CastStreamType

object UnknownWatchInfo : WatchInfo(CastStreamType.Unknown)
