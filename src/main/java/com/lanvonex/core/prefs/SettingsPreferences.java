/*
 * Stores one SettingsInfo as JSON under the "settings" key of the private "settings.prefs" file,
 * and tells registered SettingsListeners when that file changes. getSettings reads it and fills in
 * default bitrates. saveSettings and resetSettings write it. The SharedPreferences change listener
 * is registered on the first addListener and dropped once removeListener empties the list, so no
 * change listener stays registered while nobody listens.
 */
package com.lanvonex.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.zapi.service.GsonFactory;
import com.lanvonex.core.service.JsonConverter;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.SettingsInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsPreferences {

    private final SharedPreferences preferences;
    private final GsonFactory serializer;
    /**
     * Copy-on-write, so the notification loop can iterate safely while listeners are added or
     * removed, even from inside onSettingsChanged. Duplicates are kept, and each copy is notified.
     */
    private final List<SettingsListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly. A non-null
     * value also means registration is active.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public SettingsPreferences(Context context, GsonFactory serializer) {
        preferences = context.getApplicationContext().getSharedPreferences("settings.prefs", Context.MODE_PRIVATE);
        this.serializer = serializer;
    }

    private void registerChangeListener() {
        if (changeListener != null) {
            return;
        }

        changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // A change to any key in the file notifies every listener. Listeners get no
                // details and must call getSettings to see the new values.
                for (SettingsListener listener : listeners) {
                    listener.onSettingsChanged();
                }
            }
        };

        preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    private void unregisterChangeListener() {
        if (changeListener != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(changeListener);
            changeListener = null;
        }
    }

    public void addListener(SettingsListener listener) {
        listeners.add(listener);

        registerChangeListener();
    }

    public SettingsInfo getSettings() {
        JsonConverter client = serializer.createClient();

        String serialized = preferences.getString("settings", null);
        SettingsInfo result = client.fromJson(serialized, SettingsInfo.class);

        if (result == null) {
            result = new SettingsInfo();
        }

        // Missing bitrates get defaults: HIGH for Wi-Fi and LOW for mobile, looked up by
        // serialized form. These defaults are returned but never saved back.
        if (result.getWifiBitrate() == null) {
            result.setWifiBitrate(Bitrate.find(Bitrate.HIGH.serialized));
        }

        if (result.getMobileBitrate() == null) {
            result.setMobileBitrate(Bitrate.find(Bitrate.LOW.serialized));
        }

        return result;
    }

    public void removeListener(SettingsListener listener) {
        listeners.remove(listener);

        if (listeners.isEmpty()) {
            unregisterChangeListener();
        }
    }

    public void resetSettings() {
        saveSettings(null);
    }

    public void saveSettings(SettingsInfo settings) {
        if (settings == null) {
            // Null clears the whole file, not just the settings key, so the next getSettings
            // returns a fresh SettingsInfo with default bitrates.
            preferences.edit().clear().apply();
        } else {
            JsonConverter client = serializer.createClient();
            String serialized = client.toJson(settings, SettingsInfo.class);
            preferences.edit().putString("settings", serialized).apply();
        }
    }

    public interface SettingsListener {
        void onSettingsChanged();
    }
}
