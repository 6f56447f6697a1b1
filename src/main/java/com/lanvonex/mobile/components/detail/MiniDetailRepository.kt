package com.lanvonex.mobile.components.detail

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramInfo
import dl.w_2
import rx.RxSchedulers

class MiniDetailRepository(private val epgRepository: EpgRepository) {
    fun getProgramInfo(cid: String): w_2<ProgramInfo> {
        return epgRepository.getNow(cid)
                .H(RxSchedulers.io())
    }
}
