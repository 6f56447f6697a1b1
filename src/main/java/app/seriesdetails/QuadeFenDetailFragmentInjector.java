/*
 * Sets the presenter, dialog and toast dependencies of a QuadeFenDetailFragment by assigning its
 * fields directly. Each method is independent, so they can run in any order before the fragment
 * uses them.
 */
package app.seriesdetails;

import app.data.DialogPresenter;
import app.toast.ToastFactory;
import app.vod.seriesdetail.QuadeFenDetailFragment;

import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsPresenter;

public final class QuadeFenDetailFragmentInjector {
    public static void injectPresenter(QuadeFenDetailFragment instance, QuadeFenDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(QuadeFenDetailFragment instance, DialogPresenter navigator) {
        instance.alertDialogProvider = navigator;
    }

    public static void injectErrorHandler(QuadeFenDetailFragment instance, ToastFactory errorHandler) {
        instance.toastProvider = errorHandler;
    }
}
