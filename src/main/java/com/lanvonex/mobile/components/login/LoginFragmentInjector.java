/*
 * Static helpers that each write one dependency straight into a package-visible field of a
 * LoginFragment. Those fields stay unset until the matching method is called, so the fragment can
 * use them only after injection. Method names and field names do not line up: the channel
 * controller goes to channelController, the EPG scheduler to epgController, the login presenter to
 * loginManager, the overlay presenter to overlayController and the StringResolver to urlValidator.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.core.component.channel.ChannelController;
import com.lanvonex.core.epg.EpgUpdateScheduler;

import app.data.StringResolver;

public final class LoginFragmentInjector {
    public static void injectChannelPresenter(final LoginFragment instance,
                                              final ChannelController channelController) {
        instance.channelController = channelController;
    }

    public static void injectEpgHelper(final LoginFragment instance,
                                       final EpgUpdateScheduler epgUpdateScheduler) {
        instance.epgController = epgUpdateScheduler;
    }

    public static void injectLoginPresenter(final LoginFragment instance,
                                            final LoginPresenter loginPresenter) {
        instance.loginManager = loginPresenter;
    }

    public static void injectForgotPresenter(final LoginFragment instance,
                                             final LoginOverlayPresenter loginPresenter) {
        instance.overlayController = loginPresenter;
    }

    /**
     * The StringResolver passed here ends up in the urlValidator field, not in any dialog-related
     * field.
     */
    public static void injectAlertDialogProvider(final LoginFragment instance,
                                                 final StringResolver stringResolver) {
        instance.urlValidator = stringResolver;
    }
}
