package navigation

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide router between the main screens, one instance for the application graph
 * (handed out by the app component as its navigation router).
 */
@Singleton
class NavigationRouter @Inject constructor()
