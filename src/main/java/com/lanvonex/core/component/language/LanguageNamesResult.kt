package com.lanvonex.core.component.language

import he.LanguageNameMap

/**
 * Result of loading the translated names of the ISO languages.
 */
sealed class LanguageNamesResult {
    data class Success(val data: LanguageNameMap) : LanguageNamesResult()
    data class Error(val exception: Exception) : LanguageNamesResult()
}
