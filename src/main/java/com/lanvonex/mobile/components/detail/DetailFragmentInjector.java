/*
 * Static setters that assign DetailFragment's package-private dependencies from outside the class:
 * a dialog presenter, a program detail presenter, a snackbar presenter, a string resolver and a
 * toast factory. Go by each parameter's type, not by the method name, to see which field a setter
 * writes.
 */
package com.lanvonex.mobile.components.detail;

import app.data.DialogPresenter;
import app.data.SnackbarPresenter;
import app.data.StringResolver;
import app.toast.ToastFactory;

public final class DetailFragmentInjector {

    public static void setPresenter(DetailFragment instance, DialogPresenter alertDialogProvider) {
        instance.alertDialogProvider = alertDialogProvider;
    }

    public static void setNavigator(DetailFragment instance, ProgramDetailPresenter detailPresenter) {
        instance.detailPresenter = detailPresenter;
    }

    /**
     * Writes snackBarProvider, the field of type SnackbarPresenter.
     */
    public static void setRecordingController(DetailFragment instance, SnackbarPresenter snackBarProvider) {
        instance.snackBarProvider = snackBarProvider;
    }

    public static void setPlaybackController(DetailFragment instance, StringResolver stringProvider) {
        instance.stringProvider = stringProvider;
    }

    public static void setImageLoader(DetailFragment instance, ToastFactory toastProvider) {
        instance.toastProvider = toastProvider;
    }
}
