/*
 * Static setters write a dialog presenter, a toast factory and a movie details presenter straight
 * into a fragment's fields, so those fields must be reachable from this package.
 */
package com.lanvonex.mobile.components.hub.vod.movie.details;

import com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsPresenter;

import app.data.DialogPresenter;

import app.toast.ToastFactory;

public final class MovieDetailsFieldSetters {
    public static void setAlertDialogProvider(MovieDetailsFragment instance, DialogPresenter alertDialogProvider) {
        instance.alertDialogProvider = alertDialogProvider;
    }

    public static void setToastProvider(MovieDetailsFragment instance, ToastFactory toastProvider) {
        instance.toastProvider = toastProvider;
    }

    /**
     * The presenter goes into the field named vodMovieDetailPresenter, and no null check is made
     * here.
     */
    public static void setPresenter(MovieDetailsFragment instance, VodMovieDetailsPresenter presenter) {
        instance.vodMovieDetailPresenter = presenter;
    }
}
