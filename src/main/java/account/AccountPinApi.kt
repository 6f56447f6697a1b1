package account

import okhttp3.ResponseBody
import retrofit2.Response
import vn.c_2
import vn.e_2
import vn.o_2

interface AccountPinApi {

    @o_2("zapi/account/pin")
    @e_2
    suspend fun submitPin(@c_2("pin") pin: String): Response<ResponseBody>
}
