/*
 * Fetches the programme currently airing on a channel, looked up by cid in the EPG repository,
 * with the subscription placed on the io scheduler.
 */
package com.lanvonex.mobile.components.detail

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramInfo
import io.reactivex.Single
import app.rx2.RxSchedulers

class MiniDetailRepository(private val epgRepository: EpgRepository) {
    fun getProgramInfo(cid: String): Single<ProgramInfo> {
        return epgRepository.getCurrentShowForChannel(cid)
                .subscribeOn(RxSchedulers.io())
    }
}
