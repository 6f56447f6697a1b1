package com.lanvonex.core.component.recording.recordingnumber

import app.base.AppPreferences
import io.reactivex.Observable
import com.google.common.base.Optional
import org.joda.time.Duration
import recording2.RecordingDataSource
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

  private fun observeRecordingDuration(): Observable<Optional<RecordingDuration>> {
    return Observable
        .m(
            zSessionManager.getSessionStatusObservable()
                .X { sessionStatus: SessionStatus ->
                  Optional.fromNullable(
                      if (sessionStatus is SessionStatus.LoggedIn)
                        sessionStatus.sessionInfo.maxPlaylistDurationMins
                            ?.let { Duration(it * 60_000L) }
                      else null
                  )
                },
            appPrefs.observeLastPlaylistDuration()
        ) { maxPlaylistDurationOptional, lastPlaylistDuration ->
          if (!maxPlaylistDurationOptional.d()) {
            Optional.absent()
          } else {
            Optional.e(RecordingDuration(
                lastPlaylistDuration,
                maxPlaylistDurationOptional.c() as Duration
            ))
          }
        }
  }

  private fun observeRecordingSize(): Observable<RecordingSize> {
    return Observable.m(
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

  fun observeRecordingNumber(): Observable<RecordingNumber> {
    return Observable.m(observeRecordingDuration(), observeRecordingSize(),
        { recordingDurationOptional: Optional<RecordingDuration>, recordingSize: RecordingSize ->
          RecordingNumber(recordingDurationOptional.g(), recordingSize)
        })
  }
}
