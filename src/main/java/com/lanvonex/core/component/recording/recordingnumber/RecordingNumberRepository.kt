/*
 * Combines session status, the stored playlist duration and the recording count into one stream of
 * usage figures. Duration data exists only while the user is logged in and the session gives a
 * maximum duration. The size part always emits, but its maximum becomes null when it is not
 * positive. Each stream uses combineLatest, so nothing emits until every source has emitted once.
 * After that, any change in a source re-emits the whole value.
 */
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
    // The session maximum is given in minutes and turned into milliseconds; for example, 90 gives
    // Duration(5_400_000). A logged-out state or a missing maximum yields absent.
    return Observable
        .combineLatest(
            zSessionManager.observeEvents()
                .map { sessionStatus: SessionStatus ->
                  Optional.fromNullable(
                      if (sessionStatus is SessionStatus.LoggedIn)
                        sessionStatus.sessionInfo.maxPlaylistDurationMins
                            ?.let { Duration(it * 60_000L) }
                      else null
                  )
                },
            appPrefs.playlistDuration
        ) { maxPlaylistDurationOptional, lastPlaylistDuration ->
          if (!maxPlaylistDurationOptional.isPresent) {
            // With no maximum, the stored in-use duration is dropped and the whole duration part
            // is absent.
            Optional.absent()
          } else {
            // The in-use amount comes from the playlistDuration preference, not from the session.
            Optional.of(RecordingDuration(
                lastPlaylistDuration,
                maxPlaylistDurationOptional.get() as Duration
            ))
          }
        }
  }

  private fun observeRecordingSize(): Observable<RecordingSize> {
    // A logged-out state maps the maximum to 0. Any maximum of 0 or less becomes null, which the
    // presenter shows as ∞.
    return Observable.combineLatest(
        zSessionManager.observeEvents()
            .map { if (it is SessionStatus.LoggedIn) it.sessionInfo.maxPlaylistSize else 0 },
        recordingsDataSource.getRecordingNumbers()
    ) { max: Int, inUse: Int ->
      RecordingSize(
          inUse,
          if (max <= 0) null else max
      )
    }
  }

  fun observeRecordingNumber(): Observable<RecordingNumber> {
    // An absent duration becomes null, which makes the presenter fall back to count-based display.
    return Observable.combineLatest(observeRecordingDuration(), observeRecordingSize(),
        { recordingDurationOptional: Optional<RecordingDuration>, recordingSize: RecordingSize ->
          RecordingNumber(recordingDurationOptional.orNull(), recordingSize)
        })
  }
}
