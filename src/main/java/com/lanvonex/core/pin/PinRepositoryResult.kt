/*
 * Sealed outcome of a PIN check: a singleton Success or a Failure holding its IOException.
 */
package com.lanvonex.core.pin

import java.io.IOException

sealed class PinRepositoryResult {
    object Success : PinRepositoryResult()
    class Failure(val exception: IOException) : PinRepositoryResult()
}
