/*
 * Reads recording rows from a Cursor into RecordingInfo objects and reads a single count value.
 * Columns are found by name, so a missing column makes getColumnIndexOrThrow throw.
 */
package app.data;

import android.database.Cursor;

import com.lanvonex.core.model.RecordingInfo;

import java.util.ArrayList;
import java.util.List;

public class RecordingCursorMapper {
    /**
     * Reads only the cursor's current row and does not move the cursor. partial counts as true for
     * any positive value, while series_recording_eligible is true only when it is exactly 1.
     */
    private static RecordingInfo mapRecording(Cursor cursor) {
        return new RecordingInfo(
                cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("cid")),
                cursor.getLong(cursor.getColumnIndexOrThrow("start")),
                cursor.getLong(cursor.getColumnIndexOrThrow("end")),
                cursor.getLong(cursor.getColumnIndexOrThrow("program_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("episode_title")),
                cursor.getString(cursor.getColumnIndexOrThrow("image_url")),
                cursor.getInt(cursor.getColumnIndexOrThrow("partial")) > 0,
                cursor.getString(cursor.getColumnIndexOrThrow("level")),
                cursor.getString(cursor.getColumnIndexOrThrow("image_token")),
                cursor.getInt(cursor.getColumnIndexOrThrow("tv_series_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("series_recording_eligible")) == 1,
                cursor.getString(cursor.getColumnIndexOrThrow("expiration"))
        );
    }

    /**
     * Moves the cursor to its first row and reads every row into a list of recordings.
     */
    public static List<RecordingInfo> toRecordingList(Cursor cursor) {
        // An empty cursor gives an empty list, and the cursor is left open for the caller to
        // close.
        List<RecordingInfo> recordList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                recordList.add(mapRecording(cursor));
            } while (cursor.moveToNext());
        }
        return recordList;
    }

    /**
     * Expects a cursor queried with COUNT_PROJECTION, whose alias supplies the count column, with
     * at least one row, because the result of moveToFirst is not checked.
     */
    public static int readCount(Cursor cursor) {
        cursor.moveToFirst();
        return cursor.getInt(cursor.getColumnIndexOrThrow("count"));
    }
}
