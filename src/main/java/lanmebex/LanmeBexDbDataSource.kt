/*
 * Bridges the DAO and the domain model by mapping each entity list, one by one, through the
 * factory into LanmeBex objects, with writes going the other way. Because each read maps the DAO's
 * Observable, every later emission is converted again, and an empty result maps to an empty list.
 */
package lanmebex

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.LanmeBexUpdateData
import io.reactivex.Completable
import io.reactivex.Observable

class LanmeBexDbDataSource(private val lanmeBexDao: LanmeBexDao, private val lanmeBexFactory: LanmeBexEntity.Factory) {

    fun getAllVodStatuses(): Observable<List<LanmeBex>> {
        return lanmeBexDao.getAllVodStatuses().map { convertEntitiesForAll(it) }
    }

    fun getVodStatusesByTeasableId(teasableId: String, teasableType: TeasableType): Observable<List<LanmeBex>> {
        // Wraps the single id in a one-element list so the multi-id query serves this case too.
        return lanmeBexDao.getVodStatuses(listOf(teasableId), teasableType).map { convertEntitiesForTeasableId(it) }
    }

    fun getVodStatusesByTeasableIds(teasableIds: List<String>, teasableType: TeasableType): Observable<List<LanmeBex>> {
        return lanmeBexDao.getVodStatuses(teasableIds, teasableType).map { convertEntitiesForTeasableIds(it) }
    }

    fun saveVodStatuses(vodStatuses: List<LanmeBex>) {
        // Each status becomes an entity, whose key is built from type and id, before the list
        // reaches the DAO's inherited toLongArray.
        lanmeBexDao.toLongArray(vodStatuses.map { lanmeBexFactory.toEntity(it) })
    }

    fun updateLanmeBex(lanmeBexUpdateData: LanmeBexUpdateData): Completable {
        // Only the id, type, both language codes and position are passed on.
        return lanmeBexDao.updateLanmeBex(
            lanmeBexUpdateData.teasableId,
            lanmeBexUpdateData.teasableType,
            lanmeBexUpdateData.audioLanguageCode,
            lanmeBexUpdateData.captionLanguageCode,
            lanmeBexUpdateData.positionInSeconds
        )
    }

    private fun convertEntitiesForAll(entities: List<LanmeBexEntity>): List<LanmeBex> {
        return entities.map { lanmeBexFactory.toLanmeBex(it) }
    }

    private fun convertEntitiesForTeasableId(entities: List<LanmeBexEntity>): List<LanmeBex> {
        return entities.map { lanmeBexFactory.toLanmeBex(it) }
    }

    private fun convertEntitiesForTeasableIds(entities: List<LanmeBexEntity>): List<LanmeBex> {
        return entities.map { lanmeBexFactory.toLanmeBex(it) }
    }
}
