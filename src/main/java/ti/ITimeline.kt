package ti

import com.lanvonex.core.epg.DbEpgDataSource
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.epg.ZapiEpgDataSource
import kotlinx.coroutines.CoroutineDispatcher

/** The programme guide's timeline: its database, zapi and cached sources, read on [dispatcher]. */
class ITimeline(
    val dbEpgDataSource: DbEpgDataSource,
    val zapiEpgDataSource: ZapiEpgDataSource,
    val epgCache: EpgCache,
    val dispatcher: CoroutineDispatcher
)
