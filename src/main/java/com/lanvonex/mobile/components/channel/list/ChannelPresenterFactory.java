/*
 * Static helper that builds a ChannelPresenter from six collaborators, giving code outside the
 * package access to its package-private constructor.
 */
package com.lanvonex.mobile.components.channel.list;

import app.recording.settings.ChannelAvailabilityChecker;

import com.lanvonex.core.component.channel.ChannelLogoUriFactory;

import app.core.ProgramAvailabilityChecker;

import app.data.NetworkState;
import app.data.StringResolver;

import dagger.internal.Factory;

import program.ProgramPresenter;

public final class ChannelPresenterFactory {
    public static ChannelPresenter newPresenter(NetworkState networkState, StringResolver resolver, ProgramPresenter presenter, ProgramAvailabilityChecker checker, ChannelLogoUriFactory urlProvider, ChannelAvailabilityChecker availableChecker) {
        // Each call returns a new presenter, which also marks favorites available on the given
        // ProgramPresenter.
        return new ChannelPresenter(networkState, resolver, presenter, checker, urlProvider, availableChecker);
    }
}
