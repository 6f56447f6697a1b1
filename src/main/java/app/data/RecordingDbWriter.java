/*
 * Writes recordings to the recording content provider through a single insert, a full delete, and
 * a replace. The replace bulk-inserts a response's recordings and then deletes every row whose id
 * is not among them. Rows are built by RecordingDataSource.toContentValues, and each method
 * returns the provider's own result.
 */
package app.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import recording2.RecordingDataSource;

import com.lanvonex.core.model.RecordingInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RecordingDbWriter {

    public static int deleteAll(Context context) {
        return context.getContentResolver().delete(RecordingsContract.CONTENT_URI, null, null);
    }

    /**
     * Builds an id NOT IN selection, quoting each id and walking the list backwards. For example,
     * ids 5 and 7 give "id NOT IN ('7','5')", and the reversed order does not change which rows
     * match.
     */
    private static String buildNotInClause(List<Long> recordingsIds) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("id")
                .append(" NOT IN ");

        stringBuilder.append("(");
        for (int i = recordingsIds.size(); i > 0; i--) {
            stringBuilder.append("'" + recordingsIds.get(i - 1) + "'");
            if (i > 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public static Uri insert2(Context context, RecordingInfo recording) {
        ContentValues values = RecordingDataSource.toContentValues(recording);

        return context.getContentResolver().insert(RecordingsContract.CONTENT_URI, values);
    }


    /** Insert recordings from WE and DELETE recordings which is not in the list of recordings.*/
    @SuppressWarnings("ConstantConditions")
    public static int replaceAll(Context context, List<RecordingInfo> availableRecordings) {
        final List<Long> dbRecordsIds = new ArrayList<>(availableRecordings.size()); // Collector for ids
        final List<ContentValues> recordingsToInsert = new ArrayList<>(availableRecordings.size()); // Collector for contentValues

        for (RecordingInfo recording : availableRecordings) {
            recordingsToInsert.add(RecordingDataSource.toContentValues(recording));
            dbRecordsIds.add(Long.valueOf(recording.getId()));
        }

        final ContentResolver cr = context.getContentResolver();
        // insert recordings from WE into db.
        int insertCount = cr.bulkInsert(RecordingsContract.CONTENT_URI, recordingsToInsert.toArray(new ContentValues[recordingsToInsert.size()]));

        //delete recordings from db, which id is not in the from WE response.
        final String selection = buildNotInClause(dbRecordsIds);
        // The delete runs after the insert and excludes the same ids, so freshly inserted rows
        // survive and only recordings missing from the response are removed.
        cr.delete(RecordingsContract.CONTENT_URI, selection, null);

        // The returned count covers only the inserts; the number of rows the delete removed is not
        // reported.
        return insertCount;
    }
}
