/*
 * Dagger module that wires the offline metadata stack. It binds CacheProvider, DownloadProvider
 * and SessionStore to the fixed objects AbsentOptionalProvider, NullDownloadProvider and
 * ChannelStateHolder. It builds the data source provider from the context, the Room database
 * factory, the data source factory, the database name provider and that session store, then builds
 * the repository on top of it. Data flows from these factories through
 * OfflineMetadataDataSourceProvider into OfflineMetadataRepository.
 */
package app.offline.di

import android.content.Context
import app.channelstate.ChannelStateHolder
import app.download.DownloadProvider
import app.download.NullDownloadProvider
import app.optional.AbsentOptionalProvider
import app.optional.CacheProvider
import dagger.Module
import dagger.Provides
import offline.OfflineMetadata
import offline.OfflineMetadataDataSourceProvider
import offline.OfflineMetadataDatabaseNameProvider
import offline.OfflineMetadataDbDataSourceFactory
import offline.OfflineMetadataRepository
import offline.RoomDatabaseFactory
import session.SessionStore

@Module
class OfflineMetadataModule {

    @Provides
    fun provideCacheProvider(): CacheProvider = AbsentOptionalProvider

    @Provides
    fun provideDownloadProvider(): DownloadProvider = NullDownloadProvider

    /**
     * Every SessionStore request in this module gets the ChannelStateHolder object, and that is
     * what reaches the data source provider as lpvrStorageManager.
     */
    @Provides
    fun provideSessionStore(): SessionStore = ChannelStateHolder

    /**
     * This method has no scope annotation, so Dagger calls it for each injection and builds a new
     * provider each time.
     */
    @Provides
    fun provideOfflineMetadataDataSourceProvider(context: Context,
                                         roomDatabaseFactory: RoomDatabaseFactory,
                                         offlineMetadataDbDataSourceFactory: OfflineMetadataDbDataSourceFactory,
                                         offlineMetadataDatabaseNameProvider: OfflineMetadataDatabaseNameProvider,
                                         lpvrStorageManager: SessionStore): OfflineMetadataDataSourceProvider {
        return OfflineMetadataDataSourceProvider(
                context,
                roomDatabaseFactory,
                offlineMetadataDbDataSourceFactory,
                offlineMetadataDatabaseNameProvider, lpvrStorageManager)
    }

    /**
     * Also unscoped, so each repository gets its own data source provider from the method above.
     */
    @Provides
    fun provideOfflineMetadataRepository(offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider,
                                 offlineMetadataFactory: OfflineMetadata.OfflineMetadataFactory): OfflineMetadataRepository {
        return OfflineMetadataRepository(offlineMetadataDataSourceProvider, offlineMetadataFactory)
    }

}
