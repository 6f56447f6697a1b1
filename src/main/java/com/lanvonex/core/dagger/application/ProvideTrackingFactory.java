/*
 * Dagger factory for BridgeTracker, built by AppModule.provideTrackingBridge from six
 * collaborators: a ConnectionStatusProvider, a BridgeOffStateSource, a TrackingEventFactory, a
 * SystemClock2, a BridgeTrackerRepository and a StandbyStateReceiver. Each get() resolves every
 * provider and forwards the instances to the static proxy. The component can also call the proxy
 * directly with ready objects. Because of the proxy's null check, a module that returns null fails
 * at injection time.
 */
package com.lanvonex.core.dagger.application;

import app.core.StandbyStateReceiver;
import app.toast.SystemClock2;
import com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider;
import com.lanvonex.core.tracking.bridge.BridgeOffStateSource;
import com.lanvonex.core.tracking.bridge.TrackingEventFactory;
import com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import bridge.BridgeTracker;

public final class ProvideTrackingFactory implements Factory<BridgeTracker> {
  /**
   * The module whose provideTrackingBridge does the actual construction.
   */
  private final AppModule module;

  private final Provider<ConnectionStatusProvider> connectionStatusProvider;

  private final Provider<BridgeOffStateSource> bridgeOffStateSourceProvider;

  private final Provider<TrackingEventFactory> trackingEventFactoryProvider;

  /**
   * Supplies the clock, passed as the fourth module argument.
   */
  private final Provider<SystemClock2> systemClockProvider;

  private final Provider<BridgeTrackerRepository> bridgeTrackerRepositoryProvider;

  /**
   * Supplies the standby receiver, passed last.
   */
  private final Provider<StandbyStateReceiver> standbyStateReceiverProvider;

  public ProvideTrackingFactory(AppModule module,
      Provider<ConnectionStatusProvider> connectionStatusProvider,
      Provider<BridgeOffStateSource> bridgeOffStateSourceProvider,
      Provider<TrackingEventFactory> trackingEventFactoryProvider, Provider<SystemClock2> systemClockProvider,
      Provider<BridgeTrackerRepository> bridgeTrackerRepositoryProvider, Provider<StandbyStateReceiver> standbyStateReceiverProvider) {
    this.module = module;
    this.connectionStatusProvider = connectionStatusProvider;
    this.bridgeOffStateSourceProvider = bridgeOffStateSourceProvider;
    this.trackingEventFactoryProvider = trackingEventFactoryProvider;
    this.systemClockProvider = systemClockProvider;
    this.bridgeTrackerRepositoryProvider = bridgeTrackerRepositoryProvider;
    this.standbyStateReceiverProvider = standbyStateReceiverProvider;
  }

  @Override
  public BridgeTracker get() {
    // Arguments are evaluated left to right, so providers are queried in field order, from
    // connection status to the standby receiver. If an early provider throws, the later ones are
    // never asked.
    return proxyProvideTracking(module, connectionStatusProvider.get(), bridgeOffStateSourceProvider.get(), trackingEventFactoryProvider.get(), systemClockProvider.get(), bridgeTrackerRepositoryProvider.get(), standbyStateReceiverProvider.get());
  }

  public static ProvideTrackingFactory create(AppModule module,
      Provider<ConnectionStatusProvider> connectionStatusProvider,
      Provider<BridgeOffStateSource> bridgeOffStateSourceProvider,
      Provider<TrackingEventFactory> trackingEventFactoryProvider, Provider<SystemClock2> systemClockProvider,
      Provider<BridgeTrackerRepository> bridgeTrackerRepositoryProvider, Provider<StandbyStateReceiver> standbyStateReceiverProvider) {
    return new ProvideTrackingFactory(module, connectionStatusProvider, bridgeOffStateSourceProvider, trackingEventFactoryProvider, systemClockProvider, bridgeTrackerRepositoryProvider, standbyStateReceiverProvider);
  }

  public static BridgeTracker proxyProvideTracking(AppModule instance,
      ConnectionStatusProvider connectionStatusProvider,
      BridgeOffStateSource backoffStateHolder,
      TrackingEventFactory trackingEventFactory, SystemClock2 systemClock,
      BridgeTrackerRepository dataSource, StandbyStateReceiver standbyStateReceiver) {
    // The argument order must match provideTrackingBridge's parameters. The proxy names the
    // BridgeOffStateSource backoffStateHolder and the repository dataSource, but the types fix the
    // positions.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingBridge(connectionStatusProvider, backoffStateHolder, trackingEventFactory, systemClock, dataSource, standbyStateReceiver));
  }
}
