package datasource

import com.lanvonex.core.model.ProgramBaseInfo

/**
 * A stream the user can zap to: a channel, by its cid, and the program it shows.
 */
interface ZappingStream {
    val cid: String
    val program: ProgramBaseInfo
}
