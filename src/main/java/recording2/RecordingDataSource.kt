/*
 * Reads and writes recording rows at the recordings contract URI through a ContentResolver. Reads
 * go through a SqlBrite content provider wrapper on the work scheduler, so each query yields an
 * observable that queries again when the URI is notified. The cursor is then mapped to a
 * RecordingInfo list or a count. Writes bypass SqlBrite: inserts flatten a RecordingInfo into
 * ContentValues via the companion helper, and deletes build an "id IN (...)" selection. Callers
 * are expected to reach this class through the public query helpers rather than building queries
 * themselves.
 */
package recording2

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.data.RecordingCursorMapper
import app.data.RecordingProjection
import app.data.RecordingsContract
import app.rx2.SchedulerProvider
import com.squareup.sqlbrite3.QueryObservable
import com.squareup.sqlbrite3.SqlBrite
import com.lanvonex.core.model.RecordingInfo
import io.reactivex.Observable

class RecordingDataSource(private val contentResolver: ContentResolver) {

    // The column list goes in as projection; selection arguments are never passed.
    private fun query(uri: Uri, selection: String?, sortOrder: String, projection: Array<String>?): QueryObservable {
        // A new SqlBrite and wrapper is built on every call. The final false means only changes to
        // this exact URI, not its descendants, trigger a new query. Because selection arguments
        // are null, selection must be a finished SQL literal.
        return SqlBrite.Builder()
                .build()
                .wrapContentProvider(contentResolver, SchedulerProvider.workScheduler)
                .createQuery(
                    uri, projection, selection, null, sortOrder, false
                )
    }

    fun contentUri(): Uri {
        return RecordingsContract.CONTENT_URI
    }

    fun deleteById(id: Long) {
        // The id is interpolated directly, so 42 becomes "id IN (42)".
        contentResolver.delete(contentUri(), "id IN ($id)", null)
    }

    fun deleteByIds(recordingIds: List<Long>) {
        // joinToString uses ", ", so [1, 2, 3] becomes "id IN (1, 2, 3)", and an empty list
        // becomes "id IN ()".
        contentResolver.delete(contentUri(), "id IN (${recordingIds.joinToString()})", null)
    }

    fun insert(info: RecordingInfo?): Uri? {
        // A null info skips the insert and returns null; otherwise the URI returned by the
        // resolver is passed back.
        return info ?.run {
            val contentValues = toContentValues(info)
            contentResolver.insert(RecordingsContract.CONTENT_URI, contentValues)
        }
    }

    /**
     * With the defaults it watches every recording, with all columns, newest start first. A query
     * with no rows emits the empty-list default instead of calling readRecordings.
     */
    fun queryUri(
        uri: Uri = contentUri(),
        selection: String? = null,
        sortOrder: String = "start DESC",
        projection: Array<String>? = null
    )  = query(uri, selection, sortOrder, projection)
        .mapToOneOrDefault({ readRecordings(it) }, emptyList())

    fun getAllRecordings() = queryUri()

    /**
     * -1 means no program: it emits one empty list and completes, unlike the query branch, which
     * keeps emitting on changes.
     */
    fun getRecordingsByProgram(programId: Long) = if (programId == -1L) Observable.just(emptyList<RecordingInfo>()) else queryUri(uri = RecordingsContract.programRecordingsUri(programId))

    fun getRecordingById(recordingId: Long) = queryUri(RecordingsContract.recordingUri(recordingId))

    /**
     * The count projection is mapped with mapToOne, which expects the query to produce a single
     * row.
     */
    fun getRecordingNumbers() = query(contentUri(), null, "start DESC", RecordingProjection.COUNT_PROJECTION)
        .mapToOne { readRecordingNumber(it) }

    private fun readRecordings(cursor: Cursor): List<RecordingInfo> {
        return RecordingCursorMapper.toRecordingList(cursor)
    }

    /**
     * Nullable because the mapper may report no count.
     */
    private fun readRecordingNumber(cursor: Cursor): Int? {
        return RecordingCursorMapper.readCount(cursor)
    }

    companion object {
        @JvmStatic
        fun toContentValues(recording: RecordingInfo): ContentValues = with(ContentValues()) {
            put("id", recording.id)
            put("cid", recording.cid)
            put("start", recording.startInMillis)
            put("end", recording.endInMillis)
            put("episode_title", recording.episodeTitle)
            put("title", recording.title)
            put("image_url", recording.imageUrl)
            put("level", recording.level)
            put("partial", if (recording.isPartial) 1 else 0)
            put("program_id", recording.programId)
            put("image_token", recording.imageToken)
            put("tv_series_id", recording.tvSeriesId)
            // isDalnoVikEligible is written under the series_recording_eligible column.
            put("series_recording_eligible", if (recording.isDalnoVikEligible) 1 else 0)
            put("expiration", recording.expiration)
            this
        }
    }
}
