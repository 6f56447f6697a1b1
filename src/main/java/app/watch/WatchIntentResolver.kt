/*
 * Resolves a CustomMediaRequest into a PlayableResult in one reactive chain. The chain
 * deserializes the MediaInfo's custom data, gets watch-intent params, creates a watch intent, then
 * hands it to WatchManager. A deserialization failure ends as a Single error. A ValidationError
 * from the factory ends as a successful PlayableResultError, and only WatchIntentCreated reaches
 * WatchManager.
 */
package app.watch

import cast.CustomDataResult
import cast.MediaInfoCustomDataLoader
import cast.MediaInfoParams
import com.lanvonex.core.model.watchintent.ValidationError
import com.lanvonex.core.model.watchintent.WatchIntentCreated
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase
import com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCaseParams
import com.lanvonex.core.player.PlayableResult
import com.lanvonex.core.player.PlayableResultError
import com.lanvonex.core.player.PlayableResultSuccess
import com.lanvonex.core.service.retrofit.WatchManager
import io.reactivex.Single
import dagger.Lazy

class WatchIntentResolver(
    private val mapMediaInfoCustomDataUseCase: MediaInfoCustomDataLoader,
    private val getWatchIntentParamsUseCase: GetWatchIntentParamsUseCase,
    private val watchIntentFactory: Lazy<WatchIntentFactory>,
    private val watchManager: WatchManager
) {

    fun openCustomMedia(params: CustomMediaRequest): Single<PlayableResult> {
        // Any non-Success result fails with IllegalArgumentException and its details are dropped.
        // On success, mediaCurrentTime is fixed at -1 and isCastConnect at false for every
        // request. autoPlay is used both as playWhenReady here and as the factory's autoPlay
        // later.
        return when (val result = mapMediaInfoCustomDataUseCase.deserialize(MediaInfoParams(params.mediaInfo))) {
            is CustomDataResult.Success -> getWatchIntentParamsUseCase
                .execute(GetWatchIntentParamsUseCaseParams(
                    customData = result.mediaInfoCustomData,
                    mediaCurrentTime = -1L,
                    isCastConnect = false,
                    playWhenReady = params.autoPlay
                ))
                .flatMap { watchIntentFor(it, params.autoPlay) }
            else -> Single.error(IllegalArgumentException("Unable to deserialize custom media info"))
        }
    }

    private fun watchIntentFor(params: WatchIntentParams, autoPlayNext: Boolean): Single<PlayableResult> {
        // The factory is behind dagger.Lazy, so it's created on the first request that reaches
        // this step and reused afterwards.
        return watchIntentFactory.get().createWatchIntent(
            watchIntentParams = params,
            autoPlay = autoPlayNext
        ).flatMap {
            // A failure from watchManager.watch propagates as a Single error, while a
            // ValidationError is wrapped as a value.
            when (it) {
                is WatchIntentCreated -> watchManager.watch(it.watchIntent)
                    .map { playable -> PlayableResultSuccess(playable) }
                is ValidationError -> Single.just(PlayableResultError(it))
            }
        }
    }
}
