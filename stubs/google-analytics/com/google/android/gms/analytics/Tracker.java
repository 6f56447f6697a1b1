// Local stand-in for Google Analytics v4 (play-services-analytics), which is not served here: a
// tracker keeps its settings and the hits it is given in memory (none while the app opted out)
// and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final String trackingId;
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private String screenName;
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private boolean anonymizeIp;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    /**
     * Only stores the flag; the library also installs a handler that reports uncaught exceptions.
     */
    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void setAnonymizeIp(boolean anonymize) {
        anonymizeIp = anonymize;
    }

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Keeps the hit in sentHits instead of sending it as the library does; an opted-out app drops
     * it.
     */
    public synchronized void send(Map<String, String> params) {
        if (analytics.getAppOptOut() || params == null) {
            return;
        }
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        sentHits.add(Collections.unmodifiableMap(hit));
    }

    public String getTrackingId() {
        return trackingId;
    }

    public synchronized String getScreenName() {
        return screenName;
    }

    public boolean isExceptionReportingEnabled() {
        return exceptionReporting;
    }

    public boolean isAdvertisingIdCollectionEnabled() {
        return advertisingIdCollection;
    }

    public boolean isAnonymizeIp() {
        return anonymizeIp;
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<>(sentHits));
    }
}
