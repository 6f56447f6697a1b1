/*
 * Static setters that inject HubFragment's dependencies, each storing one object in one fragment
 * field. They run before the fragment uses those fields, and their order does not matter because
 * no setter reads another's field. Several target fields are named differently from the type they
 * receive, so check the body before renaming a field.
 */
package com.lanvonex.mobile.components.hub;

import app.base.AppPreferences;

import com.lanvonex.core.component.hub.HubPresenter;
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberViewPresenter;

import app.system.PackageManagerWrapper;

import app.data.DialogPresenter;
import app.data.SnackbarPresenter;

import app.toast.AnalyticsTracker;
import app.toast.ToastFactory;

import app.tracking.TrackingDispatcher;
import app.tracking.TrackingObjectFactory;

import session2.SessionManager;

public final class HubFieldSetters {
    public static void setDialogPresenter(HubFragment instance, DialogPresenter dialogPresenter) {
        // The dialog presenter is stored in the field alertDialogProvider, not in a field named
        // after its type.
        instance.alertDialogProvider = dialogPresenter;
    }

    public static void setAppPreferences(HubFragment instance, AppPreferences appPreferences) {
        instance.appPrefs = appPreferences;
    }

    public static void setHubItemViewHolderFactory(HubFragment instance, HubItemViewHolderFactory hubItemViewHolderFactory) {
        instance.hubItemViewHolderFactory = hubItemViewHolderFactory;
    }

    public static void setHubPresenter(HubFragment instance, HubPresenter hubPresenter) {
        instance.hubPresenter = hubPresenter;
    }

    public static void setAnalyticsTracker(HubFragment instance, AnalyticsTracker analyticsTracker) {
        // The AnalyticsTracker is stored in the field localBroadcastManagerProvider, so a fragment
        // method reading that field gets this tracker.
        instance.localBroadcastManagerProvider = analyticsTracker;
    }

    public static void setPackageManagerWrapper(HubFragment instance, PackageManagerWrapper packageManagerWrapper) {
        instance.packageManagerWrapper = packageManagerWrapper;
    }

    public static void setRecordingNumberViewPresenter(HubFragment instance, RecordingNumberViewPresenter recordingNumberViewPresenter) {
        instance.recordingNumberViewPresenter = recordingNumberViewPresenter;
    }

    public static void setSnackbarPresenter(HubFragment instance, SnackbarPresenter snackbarPresenter) {
        // The SnackbarPresenter goes into the field snackBarProvider.
        instance.snackBarProvider = snackbarPresenter;
    }

    public static void setToastFactory(HubFragment instance, ToastFactory toastFactory) {
        // The ToastFactory goes into the field toastProvider.
        instance.toastProvider = toastFactory;
    }

    public static void setTrackingDispatcher(HubFragment instance, TrackingDispatcher trackingDispatcher) {
        // The TrackingDispatcher is stored in the field trackingHelper.
        instance.trackingHelper = trackingDispatcher;
    }

    public static void setTrackingObjectFactory(HubFragment instance, TrackingObjectFactory trackingObjectFactory) {
        // The TrackingObjectFactory is stored in the field trackingLabelFactory.
        instance.trackingLabelFactory = trackingObjectFactory;
    }

    public static void setSessionManager(HubFragment instance, SessionManager sessionManager) {
        // The SessionManager is stored in the field zSessionManager, which carries a prefix the
        // other fields lack.
        instance.zSessionManager = sessionManager;
    }
}
