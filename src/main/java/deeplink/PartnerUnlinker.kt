/*
 * Implements StringConsumer by passing each partner id, even null, to requestSubscriptionA with a
 * null second argument.
 */
package deeplink

import app.callback.StringConsumer
import com.lanvonex.core.service.retrofit.SessionRetrofitService

class PartnerUnlinker(private val zapiClientV2: SessionRetrofitService) : StringConsumer {

    override fun accept(partnerId: String?) {
        zapiClientV2.requestSubscriptionA(partnerId, null)
    }

}
