/*
 * Writes the presenter directly into the fragment's package-visible presenter field, replacing any
 * earlier value.
 */
package com.lanvonex.in_app_messaging.ui.fragment;

import presentation.InAppMessagePresenter;

public final class FragmentInjector {
    public static void setTarget(final InAppMessageFragment fragment, final InAppMessagePresenter inAppMessagePresenter) {
        fragment.presenter = inAppMessagePresenter;
    }
}
