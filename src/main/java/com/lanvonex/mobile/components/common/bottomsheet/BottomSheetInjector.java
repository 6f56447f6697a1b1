/*
 * Assigns the package-private bottomSheetPresenter field of a RecordingBottomSheetFragment, so
 * injection code outside the class can supply the presenter.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import presenter.BottomSheetPresenter;

public final class BottomSheetInjector {

    public static void setBottomSheetDependency(RecordingBottomSheetFragment instance, BottomSheetPresenter bottomSheetPresenter) {
        instance.bottomSheetPresenter = bottomSheetPresenter;
    }
}
