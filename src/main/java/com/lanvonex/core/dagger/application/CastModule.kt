/*
 * Wires the cast load-request chain: LoadRequestFactory combines CastMediaInfoMapper,
 * CastMediaMapper and a request-data builder, while the info mapper pulls from EPG, channel,
 * image-URL and logo sources plus MediaInfoCreator.
 */
package com.lanvonex.core.dagger.application

import app.cast.CastMediaInfoMapper
import app.cast.CastMediaMapper
import app.cast.LoadRequestFactory
import app.cast4.MediaInfoCreator
import app.core.ZapiImageUrlFactory
import cast.LoadRequestFactory as BuildMediaLoadRequestDataUseCase
import app.recording.settings.ChannelCursorRepository
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.epg.EpgRepository
import dagger.Module
import dagger.Provides

@Module
class CastModule {

    /**
     * Unscoped, so Dagger calls this once per injection point, and the request factory and the
     * info mapper each get their own CastMediaMapper.
     */
    @Provides
    fun provideCastMediaMapper(): CastMediaMapper {
        return CastMediaMapper()
    }

    /**
     * The third argument is cast.LoadRequestFactory under an import alias, a different type from
     * the app.cast.LoadRequestFactory returned here.
     */
    @Provides
    fun provideCastMediaLoadRequestFactory(
        mediaInfoMapper: CastMediaInfoMapper,
        castMediaMapper: CastMediaMapper,
        buildMediaLoadRequestDataUseCase: BuildMediaLoadRequestDataUseCase
    ): LoadRequestFactory {
        return LoadRequestFactory(
            mediaInfoMapper,
            castMediaMapper,
            buildMediaLoadRequestDataUseCase
        )
    }

    @Provides
    fun provideMediaInfoMapper(
        epgRepository: EpgRepository,
        zapiImageUrlFactory: ZapiImageUrlFactory,
        channelsDataSource: ChannelCursorRepository,
        channelLogoUriFactory: ChannelLogoUriFactory,
        castMediaMapper: CastMediaMapper,
        mediaInfoFactory: MediaInfoCreator
    ): CastMediaInfoMapper {
        return CastMediaInfoMapper(
            epgRepository,
            zapiImageUrlFactory,
            channelsDataSource,
            channelLogoUriFactory,
            castMediaMapper,
            mediaInfoFactory
        )
    }
}
