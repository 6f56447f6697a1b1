package com.lanvonex.network_util.exceptions

import com.lanvonex.core.model.watchintent.WatchIntent
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A failed zapi call: the backend's internal [errorCode], the [httpStatus] of the answer and the
 * error parameters of the answer (field messages such as "login", "num_to_record", "recorder_status" or pin data).
 */
class ZapiException : IOException {

    val errorCode: Int

    /** The HTTP status of the answer, -1 when there was no answer. */
    val httpStatus: Int

    private val errorParameters: Map<String, String>

    /** The watch intent the failed call was made for, if it was a watch call. */
    @Transient
    var watchIntent: WatchIntent? = null

    constructor(errorCode: Int, httpStatus: Int, errorParameters: Map<String, String>) :
        super("Zapi error $errorCode (HTTP status $httpStatus) $errorParameters") {
        this.errorCode = errorCode
        this.httpStatus = httpStatus
        this.errorParameters = HashMap(errorParameters)
    }

    /** Wraps an exception of a call that got no zapi answer, e.g. a network failure. */
    constructor(cause: Throwable) : super(cause) {
        errorCode = when (cause) {
            is SocketTimeoutException -> ERROR_CODE_TIMEOUT
            is UnknownHostException -> ERROR_CODE_HOST_UNREACHABLE
            else -> ERROR_CODE_UNKNOWN
        }
        httpStatus = NO_HTTP_STATUS
        errorParameters = emptyMap()
    }

    /** Same as [errorCode]. */
    val code: Int
        get() = errorCode

    /** Same as [httpStatus]. */
    val statusCode: Int
        get() = httpStatus

    /** Whether the call failed for a missing or broken connection rather than an answer of the backend. */
    val isNetworkError: Boolean
        get() = cause is IOException || errorCode == ERROR_CODE_TIMEOUT || errorCode == ERROR_CODE_HOST_UNREACHABLE

    /** Whether the app resolves the error on its own: session renewal or youth protection pin input. */
    val isHandled: Boolean
        get() = errorCode in HANDLED_ERROR_CODES

    /** The message of the backend for the given input field, e.g. "login". */
    fun getFieldMessage(field: String): String? = errorParameters[field]

    fun getErrorParameter(name: String): String? = errorParameters[name]

    /** The value of the error parameter, or an empty string when the answer has none. */
    fun getParamValueForParamName(name: String): String = errorParameters[name].orEmpty()

    fun getIntParam(name: String, defaultValue: Int): Int = errorParameters[name]?.toIntOrNull() ?: defaultValue

    fun getLongParam(name: String, defaultValue: Long): Long = errorParameters[name]?.toLongOrNull() ?: defaultValue

    private companion object {
        const val NO_HTTP_STATUS = -1
        const val ERROR_CODE_TIMEOUT = 9000
        const val ERROR_CODE_HOST_UNREACHABLE = 9001
        const val ERROR_CODE_UNKNOWN = 9999

        /** Session errors (3, 18) renewed by the error handler, youth protection pin errors (261, 262, 264). */
        val HANDLED_ERROR_CODES = setOf(3, 18, 261, 262, 264)
    }
}
