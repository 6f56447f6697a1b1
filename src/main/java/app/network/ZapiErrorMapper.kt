/*
 * Turns failed network calls into ZapiException values. toZapiException is the entry point: it
 * returns a ZapiException unchanged, maps a Retrofit HttpException through its error response, and
 * searches an RxJava CompositeException for either kind before falling back to wrapping the
 * throwable. Error bodies are parsed with the injected Gson into ZapiErrorResponse. Each field not
 * left at its -1 or blank default is copied as a string into a map that the exception carries with
 * the internal code and the HTTP status.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanvonex.network_util.exceptions.ZapiException
import com.lanvonex.network_util.response.ZapiErrorResponse
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import java.util.HashMap
import okhttp3.Response
import retrofit2.HttpException

class ZapiErrorMapper(private val gson: Gson) {

    @Throws(IOException::class)
    fun fromOkHttpResponse(response: Response): ZapiException = buildZapiException(response.code, response.body!!.string())

    fun fromRetrofitResponse(response: retrofit2.Response<*>): ZapiException = buildZapiException(response.code(), response.errorBody()!!.string())

    private fun buildZapiException(statusCode: Int, body: String): ZapiException {
        // Declared outside the try so the catch branches can also hand it to the exception.
        val errors = HashMap<String, String>()
        return try {
            val errorResponse: ZapiErrorResponse? = gson.fromJson(body, ZapiErrorResponse::class.java)
            // Gson returns null for an empty body, which gives code 9999 and an empty map.
            val errorCode = if (errorResponse == null) {
                9999
            } else {
                val code = errorResponse.internalCode
                errorResponse.errorMessage?.login?.apply { errors["login"] = this }
                // Every numeric field equal to -1 is skipped; any other value is stored as a
                // decimal string under a fixed key.
                if (errorResponse.numToRecord != -1) {
                    errors["num_to_record"] = errorResponse.numToRecord.toString()
                }
                if (errorResponse.attemptsLeft != -1) {
                    errors["pin_attempts_left"] = errorResponse.attemptsLeft.toString()
                }
                if (errorResponse.youthProtectionPinRequiredUntil != -1L) {
                    // epoch in seconds * 1000 -> epoch in milliseconds
                    errors["pin_required_until"] = (errorResponse.youthProtectionPinRequiredUntil * 1000).toString()
                }
                if (errorResponse.lockedUntil != -1L) {
                    // epoch in seconds * 1000 -> epoch in milliseconds
                    errors["pin_locked_until"] = (errorResponse.lockedUntil * 1000).toString()
                }
                // The multiplication is done in Long, e.g. 90 seconds is stored as "90000".
                if (errorResponse.totalLockedSeconds != -1L) {
                    // total seconds * 1000 -> total milliseconds
                    errors["pin_locked_total"] = (errorResponse.totalLockedSeconds * 1000).toString()
                }
                if (errorResponse.numToRemove != -1) {
                    errors["num_to_remove"] = errorResponse.numToRemove.toString()
                }
                // An empty or whitespace-only status is left out of the map.
                if (!errorResponse.recorderStatus.isBlank()) {
                    errors["recorder_status"] = errorResponse.recorderStatus
                }
                code
            }
            ZapiException(errorCode, statusCode, errors)
        } catch (e: JsonSyntaxException) {
            // Error parsing errorResponse from server
            ZapiException(9012, statusCode, errors)
        } catch (e: IOException) {
            // Keeps the HTTP status while replacing the internal code with 9013.
            ZapiException(9013, statusCode, errors)
        }
    }

    private fun fromHttpException(e: HttpException): ZapiException = fromRetrofitResponse(e.response()!!)

    fun toZapiException(throwable: Throwable): ZapiException = when (throwable) {
        is ZapiException -> throwable
        is HttpException -> fromHttpException(throwable)
        is CompositeException -> {
            // A ZapiException in the composite wins over an HttpException, whatever their order.
            // The first match of each kind is used, and an HttpException is mapped by recursing
            // into the HttpException branch.
            findZapiException(throwable)
                ?: findHttpException(throwable)?.let { toZapiException(it) } ?: ZapiException(throwable)
        }
        else -> ZapiException(throwable)
    }

    private fun findZapiException(e: CompositeException): ZapiException? = e.exceptions.firstOrNull { it is ZapiException } as ZapiException?

    private fun findHttpException(e: CompositeException): HttpException? = e.exceptions.firstOrNull { it is HttpException } as HttpException?
}
