/*
 * Dagger factory for WatchIntentParamsValidator, which depends on a channel repository, a program
 * availability checker, network state and a channel availability checker. The constructor and
 * create() only store the four providers. get() resolves them and passes the values to
 * newInstance(), which constructs the validator with its arguments in that same order.
 */
package com.lanvonex.core.model.watchintent;

import app.core.ProgramAvailabilityChecker;

import app.data.NetworkState;

import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelCursorRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WatchIntentParamsValidator_Factory implements Factory<WatchIntentParamsValidator> {
  private final Provider<ChannelCursorRepository> channelsDataSourceProvider;

  /**
   * The field is named programInfoHelperProvider but is typed ProgramAvailabilityChecker.
   * newInstance() calls the matching parameter programAvailabilityChecker, so both names refer to
   * the same dependency.
   */
  private final Provider<ProgramAvailabilityChecker> programInfoHelperProvider;

  private final Provider<NetworkState> connectivityProvider;

  private final Provider<ChannelAvailabilityChecker> channelFieldProvider;

  public WatchIntentParamsValidator_Factory(
      Provider<ChannelCursorRepository> channelsDataSourceProvider,
      Provider<ProgramAvailabilityChecker> programInfoHelperProvider,
      Provider<NetworkState> connectivityProvider,
      Provider<ChannelAvailabilityChecker> channelFieldProvider) {
    this.channelsDataSourceProvider = channelsDataSourceProvider;
    this.programInfoHelperProvider = programInfoHelperProvider;
    this.connectivityProvider = connectivityProvider;
    this.channelFieldProvider = channelFieldProvider;
  }

  public static WatchIntentParamsValidator_Factory create(
      Provider<ChannelCursorRepository> channelsDataSourceProvider,
      Provider<ProgramAvailabilityChecker> programInfoHelperProvider,
      Provider<NetworkState> connectivityProvider,
      Provider<ChannelAvailabilityChecker> channelFieldProvider) {
    return new WatchIntentParamsValidator_Factory(channelsDataSourceProvider, programInfoHelperProvider, connectivityProvider, channelFieldProvider);
  }

  public static WatchIntentParamsValidator newInstance(
      ChannelCursorRepository channelsDataSource,
      ProgramAvailabilityChecker programAvailabilityChecker, NetworkState connectivity,
      ChannelAvailabilityChecker channelField) {
    return new WatchIntentParamsValidator(channelsDataSource, programAvailabilityChecker, connectivity, channelField);
  }

  @Override
  public WatchIntentParamsValidator get() {
    // Resolves all four providers on every call and returns a new validator.
    // WatchIntentFactory_Factory receives its validator through its own provider, so how often
    // this runs depends on how that provider is bound.
    return newInstance(channelsDataSourceProvider.get(), programInfoHelperProvider.get(), connectivityProvider.get(), channelFieldProvider.get());
  }
}
