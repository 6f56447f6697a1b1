/*
 * Warms the repository cache by loading language names, logging the exception when the load fails.
 */
package com.lanvonex.core.component.language

import logging.Logger

class UpdateLanguageNamesUseCase(private val languageRepository: LanguageRepository) {

    private val tag = UpdateLanguageNamesUseCase::class.java.simpleName

    suspend fun execute() {
        val languageNamesResult = languageRepository.getLanguageNames()

        // A successful result is discarded here, because its effect is the repository's cached
        // copy.
        if (languageNamesResult is LanguageNamesResult.Error) {
            Logger.logExceptionWithMessage(
                tag, "Couldn't update language names",
                languageNamesResult.exception
            )
        }
    }
}
