/*
 * Supplies the Channel2 binding by asking the given factory for a no-op listener; Dagger's
 * provides-check throws if that result is null.
 */
package com.lanvonex.mobile.components.channel;

import com.lanvonex.core.component.channel.Channel2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelProvider implements Factory<Channel2> {
  public static Channel2 provideChannel(NoOpListenerFactory linearChannelNoOpListenerFactory) {
    return Preconditions.checkNotNullFromProvides(linearChannelNoOpListenerFactory.createNoOpListener());
  }
}
