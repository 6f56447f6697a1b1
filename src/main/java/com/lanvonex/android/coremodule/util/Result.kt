/*
 * Success carries non-null data, and Error carries an exception. Error is typed Result<Nothing>,
 * so it fits any Result<T>.
 */
package com.lanvonex.android.coremodule.util

sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success($data)"
            is Error -> "Error($exception)"
        }
    }
}
