/*
 * Room DAO for tbl_progress rows keyed by showId. Reads are Observables that emit again whenever
 * the table changes. Inserts and deletes are Completables that run only when subscribed.
 */
package app.progress

import androidx.annotation.NonNull
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.converters.LongListConverter
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
abstract class ProgressDao {

    @Query("SELECT * from tbl_progress")
    abstract fun getAll(): Observable<MutableList<ProgressEntity>>

    @Query("SELECT * FROM tbl_progress WHERE showId=:showId")
    abstract fun getProgress(showId: Long): Observable<List<ProgressEntity>>

    /**
     * A row that conflicts on a primary or unique key replaces the existing row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(@NonNull vararg progress: ProgressEntity?): Completable

    @Query("DELETE FROM tbl_progress")
    abstract fun deleteAll() : Completable

    /**
     * Removes every row whose showId matches. The Completable still completes when no row matches.
     */
    @Query("DELETE FROM tbl_progress WHERE showId=:showId")
    abstract fun deleteById(showId: Long) : Completable

}
