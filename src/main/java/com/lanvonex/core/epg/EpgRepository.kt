/*
 * Looks up program info for shows from a local database source or a remote source, falling back to
 * the remote source when the database lookup fails and saving remote results locally when a
 * channel id is known. It finds the first recordable upcoming show by combining a channel lookup
 * with that channel's future shows, and it serves current or timed shows from the database.
 */
package com.lanvonex.core.epg

import app.recording.settings.ChannelCursorRepository
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import io.reactivex.Flowable
import io.reactivex.Single
import org.joda.time.DateTime
import app.core.ProgramAvailabilityChecker

class EpgRepository(
    private val dbEpgDataSource: DbEpgDataSource,
    private val zapiEpgDataSource: ZapiEpgDataSource,
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val channelsDataSource: ChannelCursorRepository
) {

    fun getProgramInfo(showId: Long, cid: String? = null, forceZapi: Boolean = false): Single<ProgramInfo> {
        // The remote source is used when no cid is given or forceZapi is set; for example,
        // getProgramInfo(5, "a", true) loads remotely without passing the cid, so that result is
        // not saved.
        return if (showId != -1234L && (cid == null || forceZapi)) {
            loadFromZapi(showId)
        } else if (showId == -1234L) {
            // an invalid show id maps to the placeholder program info
            Single.just(PowerGuide.INVALID_PROGRAM_INFO)
        } else {
            // When the database lookup fails, the remote load gets the cid, so the fetched show is
            // saved for later lookups.
            dbEpgDataSource.getShow(showId, cid)
                .onErrorResumeNext { loadFromZapi(showId, cid) }
        }
    }

    private fun loadFromZapi(showId: Long, cid: String? = null): Single<ProgramInfo> {
        return zapiEpgDataSource.getProgramInfo(showId)
            .doOnSuccess { programInfo: ProgramInfo ->
                cid?.let { dbEpgDataSource.saveShow(programInfo, it) }
            }
    }

    fun findRecallableAfter(startShow: ProgramInfo): Single<ProgramInfo> {
        val channelObservable = channelsDataSource.getChannelByCid(startShow.cid)
        val currentObservable = dbEpgDataSource.getFutureShows(startShow)

        // The zip waits for both lookups, and an empty or fully unrecordable list ends the Single
        // with the IllegalStateException.
        return channelObservable.zipWith(currentObservable) { channel, programList ->
            programList.firstOrNull { programInfoHelper.isRecordable(channel, it) }
                ?: throw IllegalStateException("no future recallable available")
        }
    }

    fun getAllCurrentPrograms(): Flowable<List<ProgramInfo>> {
        return dbEpgDataSource.getShowsAt(DateTime.now())
    }

    fun getCurrentShowForChannel(cid: String): Single<ProgramInfo> {
        // firstOrError takes the first emitted show and fails if the stream completes without one.
        return dbEpgDataSource.getShowAt(cid, DateTime.now()).firstOrError()
    }

    fun getProgramInfoAt(channelId: String, timestamp: Long): Single<ProgramInfo> {
        return dbEpgDataSource.getPreviousShow(channelId, timestamp)
    }

    fun getShowAtTime(cid: String, timestamp: Long): Single<ProgramInfo> {
        return dbEpgDataSource.getShowAt(cid, DateTime(timestamp)).firstOrError()
    }
}
