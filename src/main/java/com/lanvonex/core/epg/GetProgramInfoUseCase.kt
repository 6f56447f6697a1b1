/*
 * execute hands programId and the nullable cid unchanged to EpgRepository and returns its Single
 * as is.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ProgramInfo
import io.reactivex.Single

class GetProgramInfoUseCase(
    private val epgRepository: EpgRepository
) {

    data class Params(
        val programId: Long,
        val cid: String?
    )

    fun execute(params: Params): Single<ProgramInfo> =
        epgRepository.getProgramInfo(params.programId, params.cid)
}
