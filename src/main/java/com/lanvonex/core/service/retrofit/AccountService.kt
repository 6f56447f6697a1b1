package com.lanvonex.core.service.retrofit

import com.lanvonex.core.model.PendingSubscription
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.network_util.response.ZapiSuccessResponse
import io.reactivex.Single

/**
 * The account calls of zapi that screens and the purchase flow use: restoring a deleted recording
 * and submitting a subscription bought in a shop.
 */
interface AccountService {

    /** Restores the deleted recording [id] and gives it back as saved. */
    fun getRecordingObservable(id: Long): Single<RecordingInfo>

    /** Submits the subscription bought in a shop to the account. */
    fun createSubscription(pendingSubscription: PendingSubscription): Single<ZapiSuccessResponse>
}
