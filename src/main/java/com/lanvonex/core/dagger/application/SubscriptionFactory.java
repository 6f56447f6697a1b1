/*
 * Supplies the MediaTrackStore returned by PlayerModule.createStatsCollector. Each get() repeats
 * the module call, and checkNotNullFromProvides rejects a null.
 */
package com.lanvonex.core.dagger.application;

public final class SubscriptionFactory implements dagger.internal.Factory<media.tracks.MediaTrackStore> {
  private final PlayerModule module;

  public SubscriptionFactory(PlayerModule module) {
    this.module = module;
  }

  public static SubscriptionFactory create(PlayerModule module) {
    return new SubscriptionFactory(module);
  }

  public static media.tracks.MediaTrackStore provide(PlayerModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStatsCollector());
  }

  @Override
  public media.tracks.MediaTrackStore get() {
    return provide(module);
  }
}
