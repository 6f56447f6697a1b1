/*
 * Dagger factory for TrackSelectorFactory, built from an Android Context and an ExoPlayer
 * AdaptiveTrackSelection.Factory. get() resolves both providers on each call, in that order, and
 * passes them to newInstance, which constructs a new TrackSelectorFactory. create wraps the
 * providers without resolving them.
 */
package com.lanvonex.core.player;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerTrackSelectorFactory implements Factory<TrackSelectorFactory> {
  private final Provider<Context> contextProvider;

  /**
   * The adaptive track selection factory is injected, not created here, so TrackSelectorFactory
   * receives whatever configuration the binding gives it.
   */
  private final Provider<AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider;

  public PlayerTrackSelectorFactory(Provider<Context> contextProvider,
      Provider<AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
  }

  @Override
  public TrackSelectorFactory get() {
    return newInstance(contextProvider.get(), trackSelectionFactoryProvider.get());
  }

  public static PlayerTrackSelectorFactory create(Provider<Context> contextProvider,
      Provider<AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider) {
    return new PlayerTrackSelectorFactory(contextProvider, trackSelectionFactoryProvider);
  }

  public static TrackSelectorFactory newInstance(Context context,
      AdaptiveTrackSelection.Factory trackSelectionFactory) {
    return new TrackSelectorFactory(context, trackSelectionFactory);
  }
}
