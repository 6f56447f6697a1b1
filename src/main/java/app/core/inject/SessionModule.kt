package app.core.inject

import dagger.Module

/**
 * The modules of the session component.
 */
@Module(
    includes = [
        SessionPrefsModule::class,
        SessionNetworkModule::class,
        SessionRepositoryModule::class,
        SessionUseCaseModule::class
    ]
)
class SessionModule
