/*
 * Room DAO for the epg table that deletes, updates and reads schedule rows by channel id (cid) and
 * time range. Reads come back as RxJava Maybe, Single, Observable or Flowable, or as a plain List.
 */
package com.lanvonex.core.epg

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.db.converters.LongListConverter
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
abstract class EpgDao : LongListConverter<EpgEntity>() {
    /**
     * Only rows ending strictly before timeMillis go, so a show ending exactly at timeMillis
     * stays; returns the deleted row count.
     */
    @Query("DELETE FROM epg WHERE `end` < :timeMillis")
    abstract fun deleteShowsBefore(timeMillis: Long): Int

    @Query("DELETE FROM epg")
    abstract fun deleteAllShows()

    @Update
    abstract fun update(show: EpgEntity)

    /**
     * The channel delete and the toLongArray call on newShows run inside one Room transaction.
     */
    @Transaction
    open fun replaceShows(
        cids: List<String>,
        start: Long,
        end: Long,
        newShows: List<EpgEntity>
    ): Array<Long?> {
        deleteShowsForChannels(cids, start, end)

        return toLongArray(newShows)
    }

    /**
     * Inclusive overlap test: for window 100..200, shows 50..100 and 150..300 are deleted, while
     * 50..99 survives.
     */
    @Query(
        """
        DELETE FROM epg WHERE cid IN (:cidList) AND (
          start BETWEEN :start AND :end
          OR end BETWEEN :start AND :end
          OR :start BETWEEN start AND end
          OR :end BETWEEN start AND end
        )
        """
    )
    abstract fun deleteShowsForChannels(cidList: List<String>, start: Long, end: Long)

    @Query("SELECT * FROM epg WHERE show_id = :showId AND cid = :cid")
    abstract fun findShow(showId: Long, cid: String): Maybe<EpgEntity>

    /**
     * The third clause catches shows spanning the whole window, e.g. 90..210 for window 100..200.
     */
    @Query("SELECT * FROM epg WHERE cid IN (:cidList) AND ((start >= :start AND start <= :end) OR (end >= :start AND end <= :end) OR (start <= :start AND end >= :end))")
    abstract fun getShowsForChannels(cidList: List<String>, start: Long, end: Long): List<EpgEntity>

    /**
     * Strict ">" excludes a show starting exactly at timeMillis; returns at most the next two
     * shows in start order.
     */
    @Query("SELECT * FROM epg WHERE cid = :cid AND start > :timeMillis ORDER BY start LIMIT 2")
    abstract fun getFutureShows(cid: String, timeMillis: Long): Single<List<EpgEntity>>

    /**
     * The list holds zero or one row; with inclusive bounds, timeMillis equal to a show's end
     * still matches it.
     */
    @Query("SELECT * FROM epg WHERE cid = :cid AND :timeMillis >= start AND :timeMillis <= end ORDER BY start LIMIT 1")
    abstract fun getShowAt(cid: String, timeMillis: Long): Observable<List<EpgEntity>>

    /**
     * Returns the most recently ended show before timeMillis, or completes empty if there is none.
     */
    @Query("SELECT * FROM epg WHERE cid = :cid AND `end` < :timeMillis ORDER BY `end` DESC LIMIT 1")
    abstract fun getPreviousShow(cid: String, timeMillis: Long): Maybe<EpgEntity>

    /**
     * Covers every channel at once, returning each show airing at timeMillis.
     */
    @Query("SELECT * FROM epg WHERE :timeMillis >= start AND :timeMillis <= end")
    abstract fun getShowsAt(timeMillis: Long): Flowable<List<EpgEntity>>
}
