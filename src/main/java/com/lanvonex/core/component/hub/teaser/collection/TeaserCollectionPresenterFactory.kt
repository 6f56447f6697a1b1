/*
 * Builds one presenter per teaser collection and passes the shared collaborators through
 * unchanged. Each call asks the repository factory for a repository bound to the given collection
 * id and display options. Every presenter also gets its own new RecordingSelection, so selections
 * are not shared between screens.
 */
package com.lanvonex.core.component.hub.teaser.collection

import com.lanvonex.android.coremodule.util.DelayedRunner
import app.hub2.RecordingSelection
import offline.OfflineMetadataDataSourceProvider
import recording3.RecordingBatchRemover
import app.tracking.TrackingDispatcher

class TeaserCollectionPresenterFactory(
    private val teaserCollectionRepositoryFactory: TeaserCollectionFactory2,
    private val simpleTimer: DelayedRunner,
    private val trackingHelper: TrackingDispatcher,
    private val batchRecordingRemovalUseCase: RecordingBatchRemover,
    private val teaserLogoDescriptionProvider: TeaserCollectionDescriptionMapper,
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider
) {

    fun create(
        teaserCollectionId: String,
        scrollToPosition: Int,
        providerTeaserEnabled: Boolean,
        hideDescription: Boolean = true
    ): TeaserCollectionPresenter {
        return TeaserCollectionPresenter(
            teaserCollectionRepository = teaserCollectionRepositoryFactory.create(teaserCollectionId, scrollToPosition, hideDescription, providerTeaserEnabled),
            simpleTimer = simpleTimer,
            trackingHelper = trackingHelper,
            batchRecordingRemovalUseCase = batchRecordingRemovalUseCase,
            recordingSelection = RecordingSelection(),
            teaserLogoDescriptionProvider = teaserLogoDescriptionProvider,
            offlineMetadataDataSourceProvider = offlineMetadataDataSourceProvider
        )
    }
}
