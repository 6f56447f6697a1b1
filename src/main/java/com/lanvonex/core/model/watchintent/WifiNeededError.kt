/*
 * Validation outcome: no quality available here, but the channel is playable.
 */
package com.lanvonex.core.model.watchintent

object WifiNeededError : ValidationResult()
