package yh

import com.lanvonex.core.model.ProgramBaseInfo
import datasource.ZappingStream

/**
 * A channel of the zapping list, by its [cid], with the [program] it shows now.
 */
data class ZappingItem(
    override val cid: String,
    override val program: ProgramBaseInfo
) : ZappingStream
