/*
 * Sealed root of validation outcomes; subclasses must share this module and package.
 */
package com.lanvonex.core.model.watchintent

sealed class ValidationResult
