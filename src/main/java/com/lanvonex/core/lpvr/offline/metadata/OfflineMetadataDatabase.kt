/*
 * Abstract RoomDatabase subclass for offline metadata, declaring no entities itself.
 */
package com.lanvonex.core.lpvr.offline.metadata

import androidx.room.RoomDatabase

abstract class OfflineMetadataDatabase : RoomDatabase()
