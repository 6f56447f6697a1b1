/*
 * Loads channels with their qualities from a content provider as RxJava streams, and
 * ChannelCursorMapper turns each cursor into a ChannelData list. Each query builds its own
 * SqlBrite wrapper on the work scheduler, so the stream emits again when the provider notifies a
 * change on the URI, and a query with no row yields an empty list. Most methods go through
 * queryChannels, varying the PVR flag, the availability set and an extra where clause, while
 * lookups by a set of cids go through queryChannelsByWhere instead.
 */
package app.recording.settings

import android.content.ContentResolver
import android.database.DatabaseUtils
import app.channel.ChannelQueries
import app.data.ChannelCursorMapper
import app.data.ChannelProviderContract
import app.rx2.SchedulerProvider
import com.lanvonex.core.model.Availability
import io.reactivex.Observable
import io.reactivex.Single

class ChannelCursorRepository(
    private val contentResolver: ContentResolver,
    private val channelCursorExtractor: ChannelCursorMapper,
) {
    fun getAvailableChannels(): Observable<List<ChannelData>> {
        return queryChannels(false, DEFAULT_AVAILABILITIES, null)
    }

    fun getAllChannels(): Observable<List<ChannelData>> {
        return queryChannels(false, ALL_AVAILABILITIES, null)
    }

    /**
     * The cid is quoted by sqlEscapeString, so O'K becomes 'O''K'. first(emptyList()) takes only
     * the first emission, so the Single sees no later change and gives null when no row matches.
     */
    fun getChannelByCid(cid: String): Single<ChannelData?> {
        val cidFilter = "cid = " + DatabaseUtils.sqlEscapeString(cid)
        return queryChannels(false, ALL_AVAILABILITIES, cidFilter)
            .first(emptyList())
            .map { it.firstOrNull() }
    }

    @Suppress("UNCHECKED_CAST")
    fun channel(cid: String): Single<ChannelData> = getChannelByCid(cid) as Single<ChannelData>

    /**
     * Copying into a HashSet drops duplicates and order, so a list of a, a, b queries each of a
     * and b once.
     */
    fun getChannelsByCids(cidList: List<String>): Observable<List<ChannelData>> {
        return getChannelsByCidSet(HashSet(cidList))
    }

    /**
     * An empty set returns one empty list without querying the provider, so that stream never
     * updates.
     */
    fun getChannelsByCidSet(cidSet: Set<String>): Observable<List<ChannelData>> {
        val cids = cidSet.joinToString { DatabaseUtils.sqlEscapeString(it) }
        if (cidSet.isEmpty()) {
            return Observable.just(emptyList())
        }
        return queryChannelsByWhere(" cid IN (" + cids + ")")
    }

    fun getPvrChannels(): Observable<List<ChannelData>> {
        return queryChannels(true, DEFAULT_AVAILABILITIES, null)
    }

    /**
     * Passes the where clause as is, with no availability or PVR filter and no sort order from
     * ChannelQueries.
     */
    private fun queryChannelsByWhere(where: String): Observable<List<ChannelData>> {
        return com.squareup.sqlbrite3.SqlBrite.Builder().build()
            .wrapContentProvider(contentResolver, SchedulerProvider.workScheduler)
            .createQuery(
                ChannelProviderContract.ChannelsWithQualitiesTable.CONTENT_URI,
                ChannelProviderContract.PROJECTION,
                where,
                null,
                null,
                false,
            )
            .mapToOneOrDefault({ channelCursorExtractor.flattenChannels(it) }, emptyList())
    }

    private fun queryChannels(
        isPvr: Boolean,
        availabilities: Array<Availability>,
        where: String?,
    ): Observable<List<ChannelData>> {
        return com.squareup.sqlbrite3.SqlBrite.Builder().build()
            .wrapContentProvider(contentResolver, SchedulerProvider.workScheduler)
            .createQuery(
                ChannelProviderContract.ChannelsWithQualitiesTable.CONTENT_URI,
                ChannelProviderContract.PROJECTION,
                ChannelQueries.buildSelection(
                    isPvr,
                    availabilities,
                    where,
                ),
                null,
                ChannelQueries.buildSortOrder(isPvr),
                false,
            )
            .mapToOneOrDefault({ channelCursorExtractor.flattenChannels(it) }, emptyList())
    }

    companion object {
        @JvmField
        val DEFAULT_AVAILABILITIES =
            arrayOf<Availability>(
                Availability.AVAILABLE,
                Availability.NEEDS_INTERNAL_NETWORK,
                Availability.NEEDS_WIFI,
                Availability.SUBSCRIBABLE,
            )

        /**
         * DEFAULT_AVAILABILITIES plus PVR_ONLY; getAllChannels and getChannelByCid use this set.
         */
        @JvmField
        val ALL_AVAILABILITIES =
            arrayOf<Availability>(
                Availability.AVAILABLE,
                Availability.NEEDS_INTERNAL_NETWORK,
                Availability.NEEDS_WIFI,
                Availability.SUBSCRIBABLE,
                Availability.PVR_ONLY,
            )
    }
}
