/*
 * Abstracts PIN submission, reporting success or a wrapped IOException as a result.
 */
package com.lanvonex.core.pin

interface PinRepository {
    suspend fun checkPin(pin: String): PinRepositoryResult
}
