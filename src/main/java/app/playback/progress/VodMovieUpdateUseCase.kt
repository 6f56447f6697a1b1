/*
 * Saves a VOD movie's viewing position as whole seconds in LanmeBexRepository. It creates a record
 * through VodStatusMapper when the playable has no status, and otherwise sends an update. It
 * mirrors the episode flow but takes the end position from the runtime in minutes.
 */
package app.playback.progress

import app.player.playback.VodMoviePlayable
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.LanmeBexUpdateData
import io.reactivex.Completable
import mapper.VodStatusMapper
import lanmebex.LanmeBexRepository

internal class VodMovieUpdateUseCase(
    private val lanmeBexRepository: LanmeBexRepository
) {

    fun updatePosition(playable: VodMoviePlayable, position: Long): Completable {
        val movie = playable.vodMovie
        // The L suffix makes the product a Long. For example, 90 minutes gives 5,400,000 ms, which
        // is stored as 5,400 seconds.
        val updatedPosition = if (position != Long.MAX_VALUE) position else movie.runtimeInMinutes * 60000L
        val updateData = LanmeBexUpdateData(
            type = TeasableType.VOD_MOVIE,
            assetId = movie.id,
            positionInSeconds = updatedPosition / 1000
        )

        // A null status triggers a save of a new record. A non-null status sends an update
        // instead.
        return if (playable.status == null) {
            val lanmeBex = VodStatusMapper.createLanmeBex(
                assetId = movie.id,
                positionInSeconds = updateData.positionInSeconds,
                type = TeasableType.VOD_MOVIE
            )
            lanmeBexRepository.saveLanmeBex(lanmeBex)
        } else {
            lanmeBexRepository.updateLanmeBex(updateData)
        }

    }
}
