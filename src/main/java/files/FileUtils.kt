package files

import javax.inject.Inject

/**
 * File helpers handed to the offline metadata database factory.
 */
class FileUtils @Inject constructor()
