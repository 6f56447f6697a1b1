/*
 * Holds the recordings provider's base URI and builds sub-URIs for one recording or for one
 * program's recordings.
 */
package app.data;

import android.net.Uri;

public class RecordingsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://recording.provider.tvapp.example/recordings");

    public static Uri recordingUri(long id) {
        // An id of 42 gives the base URI followed by /recording/42.
        return Uri.withAppendedPath(CONTENT_URI, "recording/" + id);
    }

    public static Uri programRecordingsUri(long programId) {
        return Uri.withAppendedPath(CONTENT_URI, "program/" + programId);
    }
}
