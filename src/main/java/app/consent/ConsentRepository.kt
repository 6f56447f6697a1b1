package app.consent

import com.lanvonex.core.model.ConsentInfo
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single
import session2.SessionManager

class ConsentRepository(
    private val zapiInterface: ZapiApi,
    private val zSessionManager: SessionManager,
) {

    private var cachedConsents: List<ConsentInfo>? = null

    fun getConsents(useCache: Boolean = true): Single<List<ConsentInfo>> {
        val consentList = zSessionManager.sessionInfo?.consentList ?: return Single.just(emptyList())
        return cachedConsents
            .takeIf { useCache }
            ?.let { Single.just(it) }
            ?: zapiInterface.listConsents().map {
                it.consentInfoList?.also { list -> cachedConsents = list }.orEmpty()
            }
    }

    fun updateConsent(subscribableSku: String?, purchasableSku: String?): Single<Boolean?> {
        return zapiInterface.updateConsent(subscribableSku, purchasableSku)
            .map { response -> response.isSuccess }
            .doOnSuccess {
                subscribableSku?.let { removeSubscriptionSku(it) }
            }
    }

    fun clearCache() {
        cachedConsents = null
    }

    private fun removeSubscriptionSku(subscribableSku: String) {
        val sessionInfo = zSessionManager.sessionInfo ?: return
        val consentListSku = sessionInfo.consentList?.toMutableList()?.apply { remove(subscribableSku) }
        zSessionManager.setSessionInfo(sessionInfo.copy(consentList = consentListSku))
    }
}
