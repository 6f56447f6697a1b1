package com.lanvonex.core.component.recording.recordingnumber

import app.base.AppPreferences
import dl.o_2
import i8.j_2
import org.joda.time.Duration
import recordings.RecordingDataSource
import app.session.SessionStatus
import session2.SessionManager

/**
 * Exposes focused information about playlist usage usable in a view.
 */
class RecordingNumberRepository(
    private val recordingsDataSource: RecordingDataSource,
    private val zSessionManager: SessionManager,
    private val appPrefs: AppPreferences
) {

  private fun observeRecordingDuration(): o_2<j_2<RecordingDuration>> {
    return o_2
        .m(
            zSessionManager.getSessionStatusObservable()
                .X { sessionStatus: SessionStatus ->
                  j_2.b(
                      if (sessionStatus is SessionStatus.LoggedIn)
                        sessionStatus.sessionInfo.maxPlaylistDurationMins
                            ?.let { Duration(it * 60_000L) }
                      else null
                  )
                },
            appPrefs.observeLastPlaylistDuration()
        ) { maxPlaylistDurationOptional, lastPlaylistDuration ->
          if (!maxPlaylistDurationOptional.d()) {
            j_2.a()
          } else {
            j_2.e(RecordingDuration(
                lastPlaylistDuration,
                maxPlaylistDurationOptional.c() as Duration
            ))
          }
        }
  }

  private fun observeRecordingSize(): o_2<RecordingSize> {
    return o_2.m(
        zSessionManager.getSessionStatusObservable()
            .X { if (it is SessionStatus.LoggedIn) it.sessionInfo.maxPlaylistSize else 0 },
        recordingsDataSource.recordingNumbers
    ) { max: Int, inUse: Int ->
      RecordingSize(
          inUse,
          if (max <= 0) null else max
      )
    }
  }

  fun observeRecordingNumber(): o_2<RecordingNumber> {
    return o_2.m(observeRecordingDuration(), observeRecordingSize(),
        { recordingDurationOptional: j_2<RecordingDuration>, recordingSize: RecordingSize ->
          RecordingNumber(recordingDurationOptional.g(), recordingSize)
        })
  }
}
