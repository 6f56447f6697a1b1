/*
 * Opens the private "catalog.prefs" SharedPreferences file and lets callers wipe it completely.
 */
package com.lanvonex.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.zapi.service.GsonFactory;

public class CatalogPreferences {

    private final SharedPreferences preferences;

    CatalogPreferences(Context context) {
        preferences = context.getSharedPreferences("catalog.prefs", Context.MODE_PRIVATE);
        // Result unused; called for its side effects only.
        GsonFactory.getGson();
    }

    /**
     * Removes every key in the file. apply() updates memory at once and writes to disk in the
     * background, so the caller gets no result or error back.
     */
    public void clearCatalog() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
