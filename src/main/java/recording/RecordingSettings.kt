package recording

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's recording settings, one instance for the application graph
 * (handed out by the app component as its recording settings).
 */
@Singleton
class RecordingSettings @Inject constructor()
