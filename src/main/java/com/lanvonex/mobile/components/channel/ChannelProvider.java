/*
 * Supplies the channel event listener for injection by asking the given factory for a no-op
 * listener, with Dagger rejecting a null result.
 */
package com.lanvonex.mobile.components.channel;

import com.lanvonex.core.component.channel.ChannelEventListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelProvider {
  public static ChannelEventListener provideChannel(NoOpListenerFactory linearChannelNoOpListenerFactory) {
    return Preconditions.checkNotNullFromProvides(linearChannelNoOpListenerFactory.createNoOpListener());
  }
}
