/*
 * Deserialization outcome: Success holds parsed custom data, and Failure receives a message and an
 * optional cause.
 */
package cast

import cast.stream.MediaInfoCustomData

sealed class CustomDataResult {
    class Success(val mediaInfoCustomData: MediaInfoCustomData) : CustomDataResult()
    class Failure(message: String?, exception: Throwable? = null) : CustomDataResult()
}
