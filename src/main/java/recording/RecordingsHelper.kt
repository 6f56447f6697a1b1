package recording

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide helper for the account's recordings, one instance for the application graph
 * (handed out by the app component as its recordings helper).
 */
@Singleton
class RecordingsHelper @Inject constructor()
