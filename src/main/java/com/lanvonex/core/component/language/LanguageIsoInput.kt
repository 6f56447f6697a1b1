package com.lanvonex.core.component.language

/**
 * Input of [GetLanguageNameUseCase]: the ISO 639-1 code of a track's language.
 */
data class LanguageIsoInput(val languageIso: String)
