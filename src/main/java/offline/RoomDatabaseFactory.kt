/*
 * Built from an Android Context and declares only an empty companion object.
 */
package offline

import android.content.Context

class RoomDatabaseFactory(context: Context) {
    companion object
}
