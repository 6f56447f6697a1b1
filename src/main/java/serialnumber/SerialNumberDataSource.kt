package serialnumber

import javax.inject.Inject

/**
 * Source of the storage device serial number that names the offline metadata database.
 */
class SerialNumberDataSource @Inject constructor()
