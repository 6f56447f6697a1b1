/*
 * A single shared validation result signalling that replay is not allowed.
 */
package com.lanvonex.core.model.watchintent

object ReplayIsNotAllowed : ValidationResult()
