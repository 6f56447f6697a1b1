/*
 * Writes a ChannelUpdateHandler into an existing FavoritesUpdateWorker's favoritesService field,
 * so that field must stay visible within this package.
 */
package com.lanvonex.core.component.channel;

public final class FavoritesUpdateWorker_MembersInjector {
  public static void injectFavoritesService(FavoritesUpdateWorker instance,
      ChannelUpdateHandler favoritesService) {
    instance.favoritesService = favoritesService;
  }
}
