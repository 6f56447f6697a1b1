/*
 * Translates the network replay-availability enum into the session model's enum, mapping each
 * constant to its namesake.
 */
package app.mapping

import com.lanvonex.zsessionmanager.internal.network.model.v3.ReplayAvailabilityV3Dto
import com.lanvonex.zsessionmanager.model.ZSessionInfo

class ReplayAvailabilityMapper {
    /**
     * The when has no else branch, so adding a DTO constant stops compilation until it is mapped
     * here.
     */
    fun map(dto: ReplayAvailabilityV3Dto): ZSessionInfo.ZReplayAvailability = when (dto) {
        ReplayAvailabilityV3Dto.AVAILABLE -> ZSessionInfo.ZReplayAvailability.AVAILABLE
        ReplayAvailabilityV3Dto.UNAVAILABLE -> ZSessionInfo.ZReplayAvailability.UNAVAILABLE
        ReplayAvailabilityV3Dto.SUBSCRIBABLE -> ZSessionInfo.ZReplayAvailability.SUBSCRIBABLE
        ReplayAvailabilityV3Dto.NEEDS_ACTIVATION -> ZSessionInfo.ZReplayAvailability.NEEDS_ACTIVATION
    }
}
