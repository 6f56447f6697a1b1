/*
 * Assigns injected dependencies straight into an existing ChannelsUpdateWorker's fields, so those
 * fields must stay visible within this package.
 */
package com.lanvonex.core.component.channel;

public final class ChannelsUpdateWorker_MembersInjector {
  public static void injectUpdateHandler(ChannelsUpdateWorker instance, ChannelUpdateHandler updateHandler) {
    instance.updateHandler = updateHandler;
  }

  public static void injectChannelService(ChannelsUpdateWorker instance, ChannelFavoriteService channelService) {
    instance.channelService = channelService;
  }
}
