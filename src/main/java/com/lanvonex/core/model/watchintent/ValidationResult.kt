package com.lanvonex.core.model.watchintent

internal sealed class ValidationResult
