/*
 * Static helpers for database housekeeping. onUpgrade has an empty body. deleteLegacyDatabases
 * removes a fixed list of database files by name through the Context, without touching the
 * SQLiteDatabase handle it is given.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCleaner {
    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static void deleteLegacyDatabases(Context context, SQLiteDatabase db) {
        // Context.deleteDatabase returns false when no file has that name, and the result is
        // ignored here, so names that are already gone are simply passed over.
        context.deleteDatabase("zdatabase");
        context.deleteDatabase("zdatabase2");
        context.deleteDatabase("zdatabase3");
        context.deleteDatabase("zdatabase4");
        context.deleteDatabase("zdatabase5");
        context.deleteDatabase("zdatabase6");
        context.deleteDatabase("channel.db");
        context.deleteDatabase("epg7");
        context.deleteDatabase("recordings5");
        context.deleteDatabase("zdatabase7");
        context.deleteDatabase("zdatabase8");
        context.deleteDatabase("zdatabase9");
        context.deleteDatabase("zdatabase10");
        context.deleteDatabase("zdatabase11");
        context.deleteDatabase("zdatabase12");
        context.deleteDatabase("zdatabase13");
    }
}
