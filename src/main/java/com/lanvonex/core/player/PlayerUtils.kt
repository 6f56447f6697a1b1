/*
 * Declares an empty sealed class with no members, which cannot be instantiated directly.
 */
package com.lanvonex.core.player

sealed class PlayerUtils
