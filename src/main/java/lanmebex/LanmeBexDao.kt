/*
 * Declares the stored-status queries the data source relies on: reads come back as Observables,
 * updates as a Completable, and writes go through the inherited converter.
 */
package lanmebex

import app.db.converters.LongListConverter
import com.lanvonex.core.model.TeasableType
import io.reactivex.Completable
import io.reactivex.Observable

abstract class LanmeBexDao : LongListConverter<LanmeBexEntity>() {

    abstract fun getAllVodStatuses(): Observable<List<LanmeBexEntity>>

    /**
     * Takes a list so one query serves both single-id and multi-id lookups.
     */
    abstract fun getVodStatuses(teasableIds: List<String>, teasableType: TeasableType): Observable<List<LanmeBexEntity>>

    abstract fun updateLanmeBex(teasableId: String, teasableType: TeasableType, audioLanguageCode: String?, captionLanguageCode: String?, positionInSeconds: Long?): Completable
}
