// Local stand-in for the Appboy (Braze) messaging SDK, which is not served here: it keeps the
// configuration, the custom events and the user's push subscription in memory and sends nothing.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Appboy {
    private static AppboyConfig config;
    private static Appboy instance;

    private final AppboyUser currentUser = new AppboyUser();
    private final List<String> customEvents = new ArrayList<>();
    private int openSessions;

    public static synchronized boolean configure(Context context, AppboyConfig appboyConfig) {
        config = appboyConfig;
        return true;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public static synchronized AppboyConfig getConfig() {
        return config;
    }

    public synchronized void logCustomEvent(String eventName) {
        customEvents.add(eventName);
    }

    public synchronized List<String> getCustomEvents() {
        return Collections.unmodifiableList(new ArrayList<>(customEvents));
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    synchronized void openSession() {
        openSessions++;
    }

    synchronized void closeSession() {
        openSessions = Math.max(0, openSessions - 1);
    }

    public synchronized boolean hasOpenSession() {
        return openSessions > 0;
    }
}
