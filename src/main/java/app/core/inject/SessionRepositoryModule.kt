/*
 * Builds the SessionRepository from both session API versions, so it can call either.
 */
package app.core.inject

import app.session.SessionRepository
import dagger.Module
import dagger.Provides
import api.SessionV2Api
import api.SessionV3Api

@Module
class SessionRepositoryModule {

    @Provides
    fun provideSessionRepository(sessionV2Api: SessionV2Api, sessionV3Api: SessionV3Api): SessionRepository =
        SessionRepository(sessionV2Api, sessionV3Api)

}
