/*
 * Wraps the Room EPG table for the rest of the guide code: reads go through EpgDao and come back
 * as ProgramInfo via EpgEntityMapper, and writes turn ProgramInfo back into EpgEntity rows. The Rx
 * read paths settle their own error and empty cases here, and every time handed to the DAO is in
 * epoch milliseconds.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class DbEpgDataSource(private val epgDao: EpgDao, private val epgConverter: EpgEntityMapper) {
    fun deleteShowsBefore(timeMillis: Long) = epgDao.deleteShowsBefore(timeMillis)

    fun saveShow(programInfoDetails: ProgramInfo, cid: String) {
        epgDao.update(epgConverter.toEntity(programInfoDetails, cid))
    }

    /**
     * Returns false without touching the database when the list is empty. Otherwise it converts
     * every channel's programs first, then lets the DAO drop overlapping rows and handle the new
     * ones in one transaction. Times arrive in seconds, so 1,700,000,000 becomes 1,700,000,000,000
     * ms.
     */
    fun replaceShowsForChannels(startTimeSec: Long, endTimeSec: Long, channelProgramLists: List<ChannelProgramList>): Boolean {
        if (channelProgramLists.isEmpty()) {
            return false
        }

        val newShows = mutableListOf<EpgEntity>()
        channelProgramLists.forEach { newShows.addAll(epgConverter.toEntities(it)) }

        return epgDao.replaceShows(
            channelProgramLists.map { it.cid },
            TimeUnit.SECONDS.toMillis(startTimeSec),
            TimeUnit.SECONDS.toMillis(endTimeSec),
            newShows
        ).isNotEmpty()
    }

    fun deleteAllShows(): Completable {
        // The delete runs only on subscription, on the subscriber's thread, so nothing is removed
        // until someone subscribes.
        return Completable.create {
            epgDao.deleteAllShows()
            it.onComplete()
        }
    }

    /**
     * A null channel fails at once without a query, and a missing row leaves the Maybe empty,
     * which toSingle turns into a NoSuchElementException.
     */
    fun getShow(showId: Long, channelId: String?): Single<ProgramInfo> =
        if (channelId == null) {
            Single.error(Exception("cid is null"))
        } else {
            epgDao.findShow(showId, channelId)
                .onErrorReturn { throw Exception("Empty result") }
                .map { epgConverter.toProgramInfo(it) }
                .toSingle()
        }

    fun getFutureShows(programInfo: ProgramInfo): Single<List<ProgramInfo>> {
        val cid = programInfo.cid
        val endMillis = programInfo.endInMillis
        return queryFutureShows(cid, endMillis)
    }

    private fun queryFutureShows(cid: String, endMillis: Long): Single<List<ProgramInfo>> {
        return epgDao.getFutureShows(cid, endMillis)
            .map { epgConverter.toProgramInfoList(it) }
    }

    fun getPreviousShow(channelId: String, timeMillis: Long): Single<ProgramInfo> {
        return epgDao.getPreviousShow(channelId, timeMillis)
            .onErrorReturn { throw Exception("Empty result") }
            .map { epgConverter.toProgramInfo(it) }
            .toSingle()
    }

    fun getShowsForChannels(cids: List<String>, startTime: Long, endTime: Long): List<ProgramInfo> {
        return epgDao.getShowsForChannels(cids, startTime, endTime)
            .map { epgConverter.toProgramInfo(it) }
    }

    /**
     * Room re-emits on table changes. throttleLatest passes the first emission, then at most the
     * newest one per 500 ms. No match or an error becomes INVALID_PROGRAM_INFO, and consecutive
     * values that are equal are dropped. An error ends the stream after that fallback.
     */
    fun getShowAt(cid: String, instant: DateTime): Observable<ProgramInfo> {
        return epgDao.getShowAt(cid, instant.millis)
            .throttleLatest(THROTTLE_TIME, TimeUnit.MILLISECONDS)
            .map { shows -> shows.firstOrNull()?.let { epgConverter.toProgramInfo(it) } ?: PowerGuide.INVALID_PROGRAM_INFO }
            .onErrorReturn { PowerGuide.INVALID_PROGRAM_INFO }
            .distinctUntilChanged()
    }

    fun getShowsAt(instant: DateTime): Flowable<List<ProgramInfo>> {
        return epgDao.getShowsAt(instant.millis)
            .map { epgConverter.toProgramInfoList(it) }
    }

    companion object {
        private const val THROTTLE_TIME = 500L
    }
}
