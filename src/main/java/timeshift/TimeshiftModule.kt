/*
 * Builds the timeshift objects: a data source backed by SharedPreferences and Gson, a
 * PlaybackCapabilities that combines a clock with that data source, and default settings. Every
 * call creates a new instance; nothing is cached here.
 */
package timeshift

import android.content.SharedPreferences
import app.toast.SystemClock2
import com.google.gson.Gson
import timeshift.TimeshiftSettings
import timeshift.register.TimeshiftDataSource
import playback.PlaybackCapabilities
import storage.DefaultTimeshiftSettings
import storage.PrefsTimeshiftStore

internal class TimeshiftModule {
    fun provideTimeshiftRepository(
        timeProvider: SystemClock2,
        timeshiftDataSource: TimeshiftDataSource
    ): PlaybackCapabilities = PlaybackCapabilities(
        timeProvider,
        timeshiftDataSource
    )

    fun provideTimeshiftDataSource(
        sharedPreferences: SharedPreferences,
        gson: Gson,
    ): TimeshiftDataSource = PrefsTimeshiftStore(sharedPreferences, gson)

    fun provideTimeshiftSettings(): TimeshiftSettings = DefaultTimeshiftSettings()
}
