/*
 * Carries a ValidationResult as a WatchIntentResult for failed validation.
 */
package com.lanvonex.core.model.watchintent

internal data class ValidationError(val validationResult: ValidationResult) : WatchIntentResult()
