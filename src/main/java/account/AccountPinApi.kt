/*
 * Retrofit call that posts a PIN as a form field and returns the raw HTTP response.
 */
package account

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountPinApi {

    @POST("zapi/account/pin")
    @FormUrlEncoded
    suspend fun submitPin(@Field("pin") pin: String): Response<ResponseBody>
}
