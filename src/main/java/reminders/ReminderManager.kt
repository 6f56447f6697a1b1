package reminders

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide manager of the user's program reminders, one instance for the application graph
 * (handed out by the app component as its reminder manager).
 */
@Singleton
class ReminderManager @Inject constructor()
