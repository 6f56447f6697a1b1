/*
 * Saves a VOD episode's viewing position as whole seconds in LanmeBexRepository. When the playable
 * has no status yet, a fresh record built by VodStatusMapper is saved. Otherwise the existing
 * record is updated with LanmeBexUpdateData.
 */
package app.playback.progress

import app.player.playback.VodEpisodeSource
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.LanmeBexUpdateData
import io.reactivex.Completable
import mapper.VodStatusMapper
import lanmebex.LanmeBexRepository

internal class VodEpisodeUpdateUseCase(
    private val lanmeBexRepository: LanmeBexRepository
) {

    fun updatePosition(playable: VodEpisodeSource, position: Long): Completable {
        val playableData = playable.vodEpisodePlayableData
        // Long.MAX_VALUE stands for the end of the episode and becomes its full duration.
        val updatedPosition = if (position != Long.MAX_VALUE) position else playableData.durationInMillis

        // Integer division truncates milliseconds, so 95,500 ms is stored as 95 seconds.
        val updateData = LanmeBexUpdateData(
            type = TeasableType.VOD_EPISODE,
            assetId = playableData.id,
            positionInSeconds = updatedPosition / 1000
        )

        // A null status decides between creating a record and updating one. Both paths carry the
        // same seconds value.
        return if (playable.status == null) {
            val lanmeBex = VodStatusMapper.createLanmeBex(
                assetId = playableData.id,
                positionInSeconds = updateData.positionInSeconds,
                type = TeasableType.VOD_EPISODE
            )
            lanmeBexRepository.saveLanmeBex(lanmeBex)
        } else {
            lanmeBexRepository.updateLanmeBex(updateData)
        }
    }
}
