package com.lanvonex.core.epg

import com.lanvonex.core.model.ProgramInfo
import dl.w_2

class GetProgramInfoUseCase(
    private val epgRepository: EpgRepository
) {

    data class Params(
        val programId: Long,
        val cid: String?
    )

    fun execute(params: Params): w_2<ProgramInfo> =
        epgRepository.getProgramInfo(params.programId, params.cid)
}
