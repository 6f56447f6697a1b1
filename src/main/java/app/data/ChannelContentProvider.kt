/*
 * Serves the stored channel list through ContentResolver from a SQLite database opened by
 * DatabaseHelper. Queries run through SQLiteQueryBuilder on the table or join that the URI
 * matches. Writes are allowed only on the two base tables, and each successful write notifies its
 * URI plus the URIs that depend on it. applyBatch runs all operations in one transaction and sets
 * a per-thread flag that silences per-operation notifications, then notifies all three URIs once.
 * The schema is created on first open and dropped and recreated empty on a version change.
 */
package app.data

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import app.data.ChannelProviderContract.ChannelsTable
import app.data.ChannelProviderContract.ChannelsWithQualitiesTable
import app.data.ChannelProviderContract.QualitiesTable

/**
 * Content provider of the stored channel list (authority `channel.provider.tvapp.example`):
 * the `channels` table, their stream `qualities` and the read-only join `channels_with_qualities`
 * that [ChannelProviderContract.PROJECTION] is read from. A channel's qualities are linked by
 * `qualities.channel_id = channels.cid`; a channel without a favorite position has favorite -1.
 */
class ChannelContentProvider : ContentProvider() {

    /**
     * Set in onCreate; every later call relies on it. SQLiteOpenHelper opens the database file
     * only on the first readableDatabase or writableDatabase access.
     */
    private lateinit var databaseHelper: DatabaseHelper

    // Set while a batch runs: its changes are notified once when it is done.
    private val inBatch = ThreadLocal<Boolean>()

    override fun onCreate(): Boolean {
        databaseHelper = DatabaseHelper(context!!)
        return true
    }

    /**
     * Unmatched URIs give null here, while the data methods throw for them.
     */
    override fun getType(uri: Uri): String? = when (URI_MATCHER.match(uri)) {
        CHANNELS -> "vnd.android.cursor.dir/vnd.$AUTHORITY.channels"
        QUALITIES -> "vnd.android.cursor.dir/vnd.$AUTHORITY.qualities"
        CHANNELS_WITH_QUALITIES -> "vnd.android.cursor.dir/vnd.$AUTHORITY.channels_with_qualities"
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
        // tableOf throws IllegalArgumentException for unknown URIs. On the join, a column that
        // both tables have, such as _id or title, must be qualified with its table name in the
        // projection, selection and sort, or SQLite rejects it as ambiguous.
        builder.tables = tableOf(uri)
        // No GROUP BY or HAVING clause is applied.
        val cursor = builder.query(databaseHelper.readableDatabase, projection, selection, selectionArgs, null, null, sortOrder)
        // The cursor is told to reload when notifyChange is later called on this URI, which
        // notifyChanged and applyBatch do.
        cursor?.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val table = writableTableOf(uri)
        // insert returns -1 on failure, for example a second row with an existing cid, which
        // breaks the UNIQUE constraint. Then the method returns null and sends no notification.
        val id = databaseHelper.writableDatabase.insert(table, null, values)
        if (id == -1L) {
            return null
        }
        notifyChanged(uri, values)
        // Example: a new row id 5 on the channels URI returns that URI with /5 appended.
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun bulkInsert(uri: Uri, values: Array<out ContentValues>): Int {
        val table = writableTableOf(uri)
        val db = databaseHelper.writableDatabase
        var count = 0
        // One transaction for the whole array. A row whose insert returns -1 is only left out of
        // the count, and the rest still commit. Three values, one with a duplicate cid, return 2.
        db.beginTransaction()
        try {
            for (value in values) {
                if (db.insert(table, null, value) != -1L) {
                    count++
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        if (count > 0) {
            // Only the first value is used to pick the dependent URIs.
            notifyChanged(uri, values.firstOrNull())
        }
        return count
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        // writableTableOf throws UnsupportedOperationException for the join URI, so the join can
        // only be read.
        val count = databaseHelper.writableDatabase.update(writableTableOf(uri), values, selection, selectionArgs)
        if (count > 0) {
            notifyChanged(uri, values)
        }
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // A null selection deletes all rows; "1" makes SQLite count them.
        val count = databaseHelper.writableDatabase.delete(writableTableOf(uri), selection ?: "1", selectionArgs)
        if (count > 0) {
            // Deleted rows carry no values, so the dependent URIs for a qualities delete come from
            // getNotificationUris(null).
            notifyChanged(uri, null)
        }
        return count
    }

    override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        val db = databaseHelper.writableDatabase
        val results: Array<ContentProviderResult>
        // The flag is set on this thread before super.applyBatch calls insert, update and delete
        // here. Their own transactions nest inside this one, and their notifications are skipped.
        inBatch.set(true)
        db.beginTransaction()
        try {
            // If any operation throws, setTransactionSuccessful is skipped and endTransaction
            // rolls back every operation in the batch.
            results = super.applyBatch(operations)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            // Cleared in finally, so a failed batch does not keep notifications silenced on this
            // thread.
            inBatch.set(false)
        }
        // Reached only after a successful batch, and always for all three URIs, whichever tables
        // the operations touched.
        context!!.contentResolver.notifyChange(ChannelsTable.CONTENT_URI, null)
        context!!.contentResolver.notifyChange(ChannelsWithQualitiesTable.CONTENT_URI, null)
        context!!.contentResolver.notifyChange(QualitiesTable.CONTENT_URI, null)
        return results
    }

    private fun notifyChanged(uri: Uri, values: ContentValues?) {
        // ThreadLocal.get is null on a thread that never ran a batch, and comparing with true
        // treats that null as false.
        if (inBatch.get() == true) {
            return
        }
        val resolver = context!!.contentResolver
        resolver.notifyChange(uri, null)
        // Quality writes derive their extra URIs from the written values. All other writes also
        // notify only the join.
        val dependentUris = if (URI_MATCHER.match(uri) == QUALITIES) {
            QualitiesTable.getNotificationUris(values)
        } else {
            arrayOf(ChannelsWithQualitiesTable.CONTENT_URI)
        }
        dependentUris.forEach { resolver.notifyChange(it, null) }
    }

    /**
     * An inner join, so a channel with no qualities rows is missing from channels_with_qualities.
     */
    private fun tableOf(uri: Uri): String = when (URI_MATCHER.match(uri)) {
        CHANNELS -> TABLE_CHANNELS
        QUALITIES -> TABLE_QUALITIES
        CHANNELS_WITH_QUALITIES -> "$TABLE_CHANNELS JOIN $TABLE_QUALITIES ON $TABLE_QUALITIES.channel_id = $TABLE_CHANNELS.cid"
        else -> throw IllegalArgumentException("Unknown uri: $uri")
    }

    private fun writableTableOf(uri: Uri): String = when (URI_MATCHER.match(uri)) {
        CHANNELS -> TABLE_CHANNELS
        QUALITIES -> TABLE_QUALITIES
        else -> throw UnsupportedOperationException("Read-only uri: $uri")
    }

    private class DatabaseHelper(private val context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            createTables(db)
            // DatabaseCleaner also gets the database on first creation, not only on upgrade.
            DatabaseCleaner.deleteLegacyDatabases(context, db)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            DatabaseCleaner.onUpgrade(context, db, oldVersion, newVersion)
            // The tables only cache the server's channel list, which the next update reloads.
            db.execSQL("DROP TRIGGER IF EXISTS delete_channel_qualities")
            // Drops qualities before channels. All stored rows are lost until the channel list is
            // written again.
            db.execSQL("DROP TABLE IF EXISTS $TABLE_QUALITIES")
            db.execSQL("DROP TABLE IF EXISTS $TABLE_CHANNELS")
            createTables(db)
        }

        private fun createTables(db: SQLiteDatabase) {
            // cid is the key that qualities.channel_id refers to. Its UNIQUE constraint allows one
            // row per channel.
            db.execSQL(
                "CREATE TABLE $TABLE_CHANNELS (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "cid TEXT NOT NULL UNIQUE, " +
                    "group_name TEXT, " +
                    "title TEXT, " +
                    "recording INTEGER NOT NULL DEFAULT 0, " +
                    "favorite INTEGER NOT NULL DEFAULT -1, " +
                    "number INTEGER NOT NULL DEFAULT 0, " +
                    "is_gt12bv INTEGER NOT NULL DEFAULT 0)"
            )
            db.execSQL(
                "CREATE TABLE $TABLE_QUALITIES (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "channel_id TEXT NOT NULL, " +
                    "level TEXT, " +
                    "stream_types TEXT, " +
                    "title TEXT, " +
                    "availability TEXT, " +
                    "logo_token TEXT, " +
                    "drm_required INTEGER NOT NULL DEFAULT 0)"
            )
            // Speeds up the join and the trigger's delete, which both look up qualities by
            // channel_id.
            db.execSQL("CREATE INDEX qualities_channel_id ON $TABLE_QUALITIES (channel_id)")
            // A deleted channel takes its qualities along.
            db.execSQL(
                "CREATE TRIGGER delete_channel_qualities AFTER DELETE ON $TABLE_CHANNELS " +
                    "BEGIN DELETE FROM $TABLE_QUALITIES WHERE channel_id = OLD.cid; END"
            )
        }
    }

    companion object {
        const val AUTHORITY = "channel.provider.tvapp.example"

        private const val DATABASE_NAME = "channels"
        /**
         * Raising this number makes onUpgrade drop and recreate both tables on existing installs.
         */
        private const val DATABASE_VERSION = 1

        private const val TABLE_CHANNELS = "channels"
        private const val TABLE_QUALITIES = "qualities"

        private const val CHANNELS = 1
        private const val QUALITIES = 2
        private const val CHANNELS_WITH_QUALITIES = 3

        /**
         * Only these three exact paths match. Any other path, including one with an id appended,
         * gives NO_MATCH, so tableOf and writableTableOf throw for it.
         */
        private val URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "channels", CHANNELS)
            addURI(AUTHORITY, "qualities", QUALITIES)
            addURI(AUTHORITY, "channels_with_qualities", CHANNELS_WITH_QUALITIES)
        }
    }
}
