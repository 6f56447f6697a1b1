/*
 * Builds TeaserCollectionPresenter2 instances for a given teaser collection id, page size and
 * display flags, wiring in the repositories and mappers this factory holds. Each call to create
 * fetches the collection data source from its Provider. Every other dependency is passed on as the
 * same instance the factory was built with, so all presenters share those.
 */
package com.lanvonex.core.component.hub.teaser.collection

import app.recording.settings.ChannelCursorRepository
import app.base.DefaultTenantConfig
import javax.inject.Provider
import localrecording.LocalRecordingRepository
import progress.ProgramProgressRepository
import app.teaser2.CollectionTeaserMapper
import app.teaser2.TeaserFactoryDispatcher
import lanmebex.LanmeBexRepository

/**
 * Holds no state beyond its constructor arguments, so one instance can build any number of
 * presenters.
 */
class TeaserCollectionFactory2(
    private val teaserCollectionZapiDataSourceProvider: Provider<TeaserCollectionDataSource>,
    private val teaserFactory: TeaserFactoryDispatcher,
    private val channelsDataSource: ChannelCursorRepository,
    private val isRecordingPlayingDataSource: RecordingTeaserCollection,
    private val isDalnoVikActiveDataSource: DalnoVikActiveMapper,
    private val lanmeBexRepository: LanmeBexRepository,
    private val progressRepository: ProgramProgressRepository,
    private val localRecordingRepository: LocalRecordingRepository,
    private val localRecordingTeaserFactory: LocalRecordingTeaserMapper,
    private val providerTeaserFactory: CollectionTeaserMapper,
    private val variant: DefaultTenantConfig,
) {
    /**
     * Provider.get runs on each call rather than once at construction, so the provider's binding
     * decides whether presenters share a data source. providerTeaserEnabled stays true unless the
     * caller passes false.
     */
    fun create(
        teaserCollectionId: String,
        pageSize: Int,
        hideDescription: Boolean,
        providerTeaserEnabled: Boolean = true,
    ) = TeaserCollectionPresenter2(
        teaserCollectionId = teaserCollectionId,
        pageSize = pageSize,
        teaserCollectionZapiDataSource = teaserCollectionZapiDataSourceProvider.get(),
        teaserModelFactory = teaserFactory,
        channelsDataSource = channelsDataSource,
        isRecordingPlayingDataSource = isRecordingPlayingDataSource,
        isDalnoVikActiveDataSource = isDalnoVikActiveDataSource,
        lanmeBexRepository = lanmeBexRepository,
        progressRepository = progressRepository,
        hideDescription = hideDescription,
        providerTeaserEnabled = providerTeaserEnabled,
        localRecordingRepository = localRecordingRepository,
        localRecordingTeaserFactory = localRecordingTeaserFactory,
        providerTeaserFactory = providerTeaserFactory,
        variant = variant
    )
}
