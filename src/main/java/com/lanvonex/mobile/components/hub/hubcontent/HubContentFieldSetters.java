/*
 * Static setters that inject HubContentFragment's dependencies, one field per call. Three of them
 * receive javax.inject Providers instead of ready objects: the sort and filter dialog, the live
 * progress presenter and the recording icon presenter. The fragment then calls get() when it needs
 * one of these, not at injection time, and whether each call returns a new object depends on how
 * the binding is scoped.
 */
package com.lanvonex.mobile.components.hub.hubcontent;

import app.badge.RecordingPresenter;
import app.badge.ViewTimeProgressPresenter;

import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenterFactory;
import com.lanvonex.core.util.ProgramDateFormatter;

import app.data.DialogPresenter;

import app.core.ZapiImageUrlFactory;

import javax.inject.Provider;

import app.hub.selection.SortAndFilterDialog;

import app.toast.ToastFactory;

public final class HubContentFieldSetters {
    public static void setAlertDialogProvider(HubContentFragment instance, DialogPresenter alertDialogProvider) {
        instance.alertDialogProvider = alertDialogProvider;
    }

    public static void setDateFormatHelper(HubContentFragment instance, ProgramDateFormatter dateFormatHelper) {
        instance.dateFormatHelper = dateFormatHelper;
    }

    public static void setFilterAndSortOptionsDialogProvider(HubContentFragment instance, Provider<SortAndFilterDialog> filterAndSortOptionsDialogProvider) {
        // The fragment keeps a Provider here, so a dialog is only obtained when get() is called.
        instance.filterAndSortOptionsDialogProvider = filterAndSortOptionsDialogProvider;
    }

    public static void setLiveProgressTimeViewPresenterProvider(HubContentFragment instance, Provider<ViewTimeProgressPresenter> liveProgressTimeViewPresenterProvider) {
        // The fragment holds a Provider so it can ask for a progress presenter at the point of
        // use.
        instance.liveProgressTimeViewPresenterProvider = liveProgressTimeViewPresenterProvider;
    }

    public static void setRecordingStatusLiveIconPresenterProvider(HubContentFragment instance, Provider<RecordingPresenter> recordingStatusLiveIconPresenterProvider) {
        // The recording status presenter is also supplied through a Provider, obtained with get()
        // when needed.
        instance.recordingStatusLiveIconPresenterProvider = recordingStatusLiveIconPresenterProvider;
    }

    public static void setTeaserCollectionPresenterFactory(HubContentFragment instance, TeaserCollectionPresenterFactory teaserCollectionPresenterFactory) {
        instance.teaserCollectionPresenterFactory = teaserCollectionPresenterFactory;
    }

    public static void setToastProvider(HubContentFragment instance, ToastFactory toastProvider) {
        instance.toastProvider = toastProvider;
    }

    public static void setZapiImageUrlFactory(HubContentFragment instance, ZapiImageUrlFactory zapiImageUrlFactory) {
        instance.zapiImageUrlFactory = zapiImageUrlFactory;
    }
}
