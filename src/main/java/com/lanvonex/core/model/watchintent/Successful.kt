/*
 * Singleton ValidationResult that marks a validation as successful.
 */
package com.lanvonex.core.model.watchintent

object Successful : ValidationResult()
