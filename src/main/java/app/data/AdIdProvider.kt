/*
 * Holds a random UUID ad id; generateAdId must run before getAdId, which throws otherwise.
 */
package app.data

import java.util.UUID

class AdIdProvider {

    @Volatile
    private var adId: String? = null

    @Synchronized
    fun generateAdId() {
        adId = UUID.randomUUID().toString()
    }

    @Synchronized
    fun getAdId(): String {
        return adId ?: throw Exception("Ad id is not generated")
    }
}
