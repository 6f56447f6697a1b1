/*
 * Stateless PlayerUtils singleton with no members, so every reference is the same instance.
 */
package com.lanvonex.core.player

object UnknownWatchError : PlayerUtils()
