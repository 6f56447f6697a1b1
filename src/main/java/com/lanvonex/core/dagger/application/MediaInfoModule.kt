/*
 * Binds the parts that build cast media info and load requests. Stateless calculators and
 * factories are created with no arguments and then combined into MediaInfoCreator. Gson is shared
 * by MediaInfoFactory and the custom-data deserializer. No provider is scoped, so each request for
 * a type builds a fresh object. Gson is taken as a dependency rather than built here, so the
 * component that installs this module must bind it.
 */
package com.lanvonex.core.dagger.application

import app.cast4.MediaInfoCreator
import app.cast4.MediaMetadataBuilder
import cast.LoadRequestFactory as BuildMediaLoadRequestDataUseCase
import cast.MediaInfoCustomDataLoader
import cast.stream.ContentIdFactory
import cast.stream.CustomDataFactory
import cast.stream.MediaInfoFactory
import cast.timing.CurrentTimeCalculator
import cast.timing.ProgramDurationCalculator
import cast.timing.ProgramStartCalculator
import cast2.CastMediaInfoMapper as MediaInfoCustomDataDeserializer
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class MediaInfoModule {

    @Provides
    fun provideBuildMediaLoadRequestDataUseCase(currentTimeCalculator: CurrentTimeCalculator): BuildMediaLoadRequestDataUseCase {
        return BuildMediaLoadRequestDataUseCase(currentTimeCalculator)
    }

    @Provides
    fun provideContentIdFactory(): ContentIdFactory {
        return ContentIdFactory()
    }

    @Provides
    fun provideCurrentTimeCalculator(): CurrentTimeCalculator {
        return CurrentTimeCalculator()
    }

    @Provides
    fun provideDurationCalculator(): ProgramDurationCalculator {
        return ProgramDurationCalculator()
    }

    /**
     * The loader gets only the deserializer, so reading custom data back goes through the Gson
     * instance given to provideMediaInfoCustomDataDeserializer.
     */
    @Provides
    fun provideMediaInfoCustomDataUseCase(mediaInfoCustomDataDeserializer: MediaInfoCustomDataDeserializer): MediaInfoCustomDataLoader {
        return MediaInfoCustomDataLoader(mediaInfoCustomDataDeserializer)
    }

    @Provides
    fun provideMediaInfoBuilderFactory(
        contentIdFactory: ContentIdFactory,
        gson: Gson
    ): MediaInfoFactory {
        return MediaInfoFactory(contentIdFactory, gson)
    }

    @Provides
    fun provideMediaInfoCustomDataDeserializer(gson: Gson): MediaInfoCustomDataDeserializer {
        return MediaInfoCustomDataDeserializer(gson)
    }

    @Provides
    fun provideMediaInfoCustomDataFactory(): CustomDataFactory {
        return CustomDataFactory()
    }

    /**
     * Arguments are passed by position in MediaInfoCreator's constructor order: custom data,
     * builder factory, metadata, start time, duration.
     */
    @Provides
    fun provideMediaInfoFactory(
        mediaInfoCustomDataFactory: CustomDataFactory,
        mediaInfoBuilderFactory: MediaInfoFactory,
        metaDataBuilder: MediaMetadataBuilder,
        startAbsoluteTimeCalculator: ProgramStartCalculator,
        durationCalculator: ProgramDurationCalculator
    ): MediaInfoCreator {
        return MediaInfoCreator(
            mediaInfoCustomDataFactory,
            mediaInfoBuilderFactory,
            metaDataBuilder,
            startAbsoluteTimeCalculator,
            durationCalculator
        )
    }

    @Provides
    fun provideMetaDataBuilder(): MediaMetadataBuilder {
        return MediaMetadataBuilder()
    }

    @Provides
    fun provideStartAbsoluteTimeCalculator(): ProgramStartCalculator {
        return ProgramStartCalculator()
    }
}
