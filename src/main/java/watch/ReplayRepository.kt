package watch

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide repository of replay content, one instance for the application graph
 * (handed out by the app component as its replay repository).
 */
@Singleton
class ReplayRepository @Inject constructor()
