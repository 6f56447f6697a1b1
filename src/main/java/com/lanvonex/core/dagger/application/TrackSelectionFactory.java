/*
 * Provides ExoPlayer's AdaptiveTrackSelection.Factory from
 * PlayerModule.createAdaptiveTrackSelectionFactory. The factory takes no dependencies. Every get()
 * calls the module again, and a null result throws NullPointerException.
 */
package com.lanvonex.core.dagger.application;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

public final class TrackSelectionFactory implements dagger.internal.Factory<AdaptiveTrackSelection.Factory> {
  private final PlayerModule module;

  public TrackSelectionFactory(PlayerModule module) {
    this.module = module;
  }

  public static TrackSelectionFactory create(PlayerModule module) {
    return new TrackSelectionFactory(module);
  }

  public static AdaptiveTrackSelection.Factory provide(PlayerModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createAdaptiveTrackSelectionFactory());
  }

  @Override
  public AdaptiveTrackSelection.Factory get() {
    return provide(module);
  }
}
