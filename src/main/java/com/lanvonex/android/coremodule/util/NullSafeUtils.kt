/*
 * Returns option1 when it is non-null and otherwise falls back to option2. When mustExist is true,
 * a null option1 is logged under tag and thrown as NullPointerException instead of falling back.
 */
package com.lanvonex.android.coremodule.util

import logging.Logger

object NullSafeUtils {
    @JvmStatic
    fun <T> firstNonNull(option1: T?, option2: T, tag: String, mustExist: Boolean): T {
        val selectedOption = option1 ?: option2

        if ((option1 == null) && mustExist) {
            val nullErrorMessage = "Expected non-null value"
            val exception = NullPointerException(nullErrorMessage)
            Logger.logExceptionWithMessage(tag, nullErrorMessage, exception)
            throw exception
        }

        return selectedOption
    }
}
