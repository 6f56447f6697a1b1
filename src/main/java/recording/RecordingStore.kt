package recording

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide store of the account's recordings, one instance for the application graph
 * (handed out by the app component as its recording store).
 */
@Singleton
class RecordingStore @Inject constructor()
