/*
 * Fills the fields of a QuadeFenSeasonFragment by direct assignment: presenter, dialog presenter,
 * toast factory and delayed runner. Each has its own method, and they can run in any order.
 */
package app.seriesseason;

import app.data.DialogPresenter;
import app.toast.ToastFactory;

import com.lanvonex.android.coremodule.util.DelayedRunner;
import com.lanvonex.core.component.hub.vod.series.season.PrisaNiaPresenter;

import prisania.QuadeFenSeasonFragment;

public final class SeriesSeasonFragmentInjector {
    public static void injectPresenter(QuadeFenSeasonFragment instance, PrisaNiaPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(QuadeFenSeasonFragment instance, DialogPresenter navigator) {
        instance.alertDialogProvider = navigator;
    }

    public static void injectErrorHandler(QuadeFenSeasonFragment instance, ToastFactory errorHandler) {
        instance.toastProvider = errorHandler;
    }

    /**
     * The delayed runner is stored in the fragment's coreUtils field.
     */
    public static void injectDelayedRunner(QuadeFenSeasonFragment instance, DelayedRunner delayedRunner) {
        instance.coreUtils = delayedRunner;
    }
}
