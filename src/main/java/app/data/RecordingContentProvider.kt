/*
 * Serves one SQLite recordings table through ContentResolver uris. URI_MATCHER sorts each uri into
 * the whole table, a single recording or a program's recordings, and uriFilter turns that match
 * into a WHERE fragment that query, update and delete add to the caller's selection. insert and
 * bulkInsert accept only the table uri and replace any row whose id is already stored. Each write
 * that changes at least one row notifies the table uri. query registers its cursors on that same
 * uri, so open cursors see writes made through any of the three uri kinds.
 */
package app.data

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

/**
 * Content provider of the stored recordings (authority `recording.provider.tvapp.example`):
 * the `recordings` table at [RecordingsContract.CONTENT_URI], one recording at
 * [RecordingsContract.recordingUri] and the recordings of a program at
 * [RecordingsContract.programRecordingsUri]. A recording is identified by its `id`; inserting a
 * recording that is already stored replaces it.
 */
class RecordingContentProvider : ContentProvider() {

    /**
     * Assigned in onCreate. SQLiteOpenHelper opens or creates the database file only when
     * readableDatabase or writableDatabase is first read, not here.
     */
    private lateinit var databaseHelper: DatabaseHelper

    override fun onCreate(): Boolean {
        databaseHelper = DatabaseHelper(context!!)
        return true
    }

    /**
     * Table and program uris can match many rows, so they get the dir MIME type, and the
     * single-recording uri gets item. An unknown uri returns null here, while the data methods
     * throw for it.
     */
    override fun getType(uri: Uri): String? = when (URI_MATCHER.match(uri)) {
        RECORDINGS, PROGRAM_RECORDINGS -> "vnd.android.cursor.dir/vnd.$AUTHORITY.recordings"
        RECORDING -> "vnd.android.cursor.item/vnd.$AUTHORITY.recordings"
        else -> null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        val builder = SQLiteQueryBuilder()
        builder.tables = TABLE_RECORDINGS
        // SQLiteQueryBuilder ANDs the appended uri filter with the caller's selection. An
        // unmatched uri throws IllegalArgumentException from uriFilter before any query runs.
        uriFilter(uri)?.let { builder.appendWhere(it) }
        val cursor = builder.query(databaseHelper.readableDatabase, projection, selection, selectionArgs, null, null, sortOrder)
        // Registers the table uri rather than the queried one, because notifyChanged always
        // signals the table uri.
        cursor?.setNotificationUri(context!!.contentResolver, RecordingsContract.CONTENT_URI)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        requireTable(uri)
        val rowId = databaseHelper.writableDatabase
            .insertWithOnConflict(TABLE_RECORDINGS, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        // insertWithOnConflict reports failure as -1. In that case nothing is notified and the
        // caller receives null.
        if (rowId == -1L) {
            return null
        }
        notifyChanged()
        // With id 42 in the values the result is recordingUri(42). Without an id value it falls
        // back to the given uri with the new row id appended.
        return values?.getAsLong("id")?.let { RecordingsContract.recordingUri(it) }
            ?: Uri.withAppendedPath(uri, rowId.toString())
    }

    override fun bulkInsert(uri: Uri, values: Array<out ContentValues>): Int {
        requireTable(uri)
        val db = databaseHelper.writableDatabase
        var count = 0
        // All rows go in one transaction. An exception from any insert skips
        // setTransactionSuccessful, so endTransaction rolls every row back. A row rejected with -1
        // is left out of the count without aborting the others.
        db.beginTransaction()
        try {
            for (value in values) {
                if (db.insertWithOnConflict(TABLE_RECORDINGS, null, value, SQLiteDatabase.CONFLICT_REPLACE) != -1L) {
                    count++
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Observers get one notification per batch, and none when no row was stored.
        if (count > 0) {
            notifyChanged()
        }
        return count
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        // combine ANDs the uri filter with the caller's selection, so a selection can only narrow
        // the rows a recording or program uri stands for.
        val count = databaseHelper.writableDatabase
            .update(TABLE_RECORDINGS, values, combine(uriFilter(uri), selection), selectionArgs)
        if (count > 0) {
            notifyChanged()
        }
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // A null selection deletes all rows; "1" makes SQLite count them.
        val count = databaseHelper.writableDatabase
            .delete(TABLE_RECORDINGS, combine(uriFilter(uri), selection) ?: "1", selectionArgs)
        if (count > 0) {
            notifyChanged()
        }
        return count
    }

    private fun notifyChanged() {
        context!!.contentResolver.notifyChange(RecordingsContract.CONTENT_URI, null)
    }

    private fun requireTable(uri: Uri) {
        if (URI_MATCHER.match(uri) != RECORDINGS) {
            throw IllegalArgumentException("Unknown uri: $uri")
        }
    }

    /** The row filter a recording or program uri stands for; null for the whole table. */
    private fun uriFilter(uri: Uri): String? = when (URI_MATCHER.match(uri)) {
        RECORDINGS -> null
        // The # pattern admits only digits. sqlEscapeString quotes them, so
        // recordings/recording/42 becomes id = '42', which SQLite compares with the INTEGER column
        // as 42.
        RECORDING -> "id = " + DatabaseUtils.sqlEscapeString(uri.lastPathSegment)
        PROGRAM_RECORDINGS -> "program_id = " + DatabaseUtils.sqlEscapeString(uri.lastPathSegment)
        else -> throw IllegalArgumentException("Unknown uri: $uri")
    }

    /**
     * (null, "title = ?") gives the selection alone and ("id = '42'", "") gives the filter alone.
     * When both are present the result is (id = '42') AND (title = ?). The parentheses stop an OR
     * in the selection from escaping the filter.
     */
    private fun combine(filter: String?, selection: String?): String? = when {
        filter == null -> selection
        selection.isNullOrEmpty() -> filter
        else -> "($filter) AND ($selection)"
    }

    private class DatabaseHelper(private val context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            createTable(db)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // DatabaseCleaner.onUpgrade runs before the drop, while the old table and its rows
            // still exist.
            DatabaseCleaner.onUpgrade(context, db, oldVersion, newVersion)
            // The table only caches the server's recordings, which the next update reloads.
            db.execSQL("DROP TABLE IF EXISTS $TABLE_RECORDINGS")
            createTable(db)
        }

        private fun createTable(db: SQLiteDatabase) {
            // `end` is quoted because END is an SQL keyword. id is the key insert replaces on,
            // kept apart from the _id row key.
            db.execSQL(
                "CREATE TABLE $TABLE_RECORDINGS (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "id INTEGER NOT NULL UNIQUE, " +
                    "cid TEXT, " +
                    "start INTEGER NOT NULL DEFAULT 0, " +
                    "`end` INTEGER NOT NULL DEFAULT 0, " +
                    "program_id INTEGER NOT NULL DEFAULT 0, " +
                    "title TEXT, " +
                    "episode_title TEXT, " +
                    "image_url TEXT, " +
                    "partial INTEGER NOT NULL DEFAULT 0, " +
                    "level TEXT, " +
                    "image_token TEXT, " +
                    "tv_series_id INTEGER NOT NULL DEFAULT 0, " +
                    "series_recording_eligible INTEGER NOT NULL DEFAULT 0, " +
                    "expiration TEXT)"
            )
            // Index for the program_id filter that the per-program uris use.
            db.execSQL("CREATE INDEX recordings_program_id ON $TABLE_RECORDINGS (program_id)")
        }
    }

    companion object {
        const val AUTHORITY = "recording.provider.tvapp.example"

        private const val DATABASE_NAME = "recordings"
        /**
         * Raising this value makes onUpgrade drop and recreate the table, so every stored row is
         * lost.
         */
        private const val DATABASE_VERSION = 1

        private const val TABLE_RECORDINGS = "recordings"

        private const val RECORDINGS = 1
        private const val RECORDING = 2
        private const val PROGRAM_RECORDINGS = 3

        /**
         * NO_MATCH is the default, so any other uri shape, including a non-numeric id segment,
         * matches nothing.
         */
        private val URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "recordings", RECORDINGS)
            addURI(AUTHORITY, "recordings/recording/#", RECORDING)
            addURI(AUTHORITY, "recordings/program/#", PROGRAM_RECORDINGS)
        }
    }
}
