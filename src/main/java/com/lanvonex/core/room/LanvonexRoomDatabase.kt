/*
 * Abstract Room database that declares one accessor each for the EPG, progress and LanmeBex DAOs.
 */
package com.lanvonex.core.room

import androidx.room.RoomDatabase
import com.lanvonex.core.epg.EpgDao
import app.progress.ProgressDao
import lanmebex.LanmeBexDao

abstract class LanvonexRoomDatabase : RoomDatabase() {
    abstract fun epgDao(): EpgDao
    abstract fun progressDao(): ProgressDao
    abstract fun lanmeBexDao(): LanmeBexDao
}
