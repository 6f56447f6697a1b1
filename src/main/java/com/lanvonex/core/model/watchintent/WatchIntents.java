/*
 * Declares no members, so its instances carry no state.
 */
package com.lanvonex.core.model.watchintent;

public final class WatchIntents {}
