/*
 * Turns usage data into display states for the recording-number view. setView chooses the source
 * by app variant: local storage usage, read again on a delay, or recording counts and durations
 * from the repository. A single subscription field holds the active stream; it is disposed before
 * each rebind and on release. When a duration is present it wins over the count. Text is built
 * from resolved strings, and the ring uses minutes, counts or percent depending on the source.
 */
package com.lanvonex.core.component.recording.recordingnumber

import app.base.AppVariant
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.localstorage.LocalStorageUsage
import app.localstorage.LocalStorageUsageProvider
import mg.telma.tvplay.R
import app.mvp.BasePresenter
import rxutil.subscribeObservable
import app.rx2.RxSchedulers
import app.data.StringResolver

class RecordingNumberViewPresenter(
    private val recordingNumberRepository: RecordingNumberRepository,
    private val stringProvider: StringResolver,
    private val variant: AppVariant,
    private val localStorageUsageProvider: LocalStorageUsageProvider
) : BasePresenter<RecordingNumberViewContract>() {

  private var subscription = null as Disposable?

  private fun mapToViewState(recordingNumber: RecordingNumber): RecordingNumberViewState {
    val recordingDuration = recordingNumber.recordingDuration
    // A null duration means no maximum duration is known, so the count-based state is used.
    if (recordingDuration == null) {
      return toViewStateWithoutDuration(recordingNumber.recordingSize)
    }
    return toViewStateWithDuration(recordingDuration)
  }

  private fun toViewStateWithoutDuration(recordingSize: RecordingSize): RecordingNumberViewState {
    val viewState: RecordingNumberViewState
    val maxRecordings = recordingSize.max
    // With a maximum, 3 recordings of 10 read "3 <of> 10 <playlist>" and the ring shows 3 of 10.
    // Without one, the text uses ∞ and only the text is set.
    if (maxRecordings != null) {
      viewState = RecordingNumberViewState(
          recordingSize.inUse.toString() + " " +
              stringProvider.getString(R.string.of) + " " +
              maxRecordings + " " +
              stringProvider.getString(R.string.playlist),
          maxRecordings,
          recordingSize.inUse.toFloat(),
          true)
    } else {
      viewState = RecordingNumberViewState(recordingSize.inUse.toString() + " / ∞ " + stringProvider.getString(R.string.playlist))
    }
    return viewState
  }

  private fun toViewStateWithDuration(recordingDuration: RecordingDuration): RecordingNumberViewState {
    // The ring works in whole minutes; for example, 150 minutes used of 600 gives progress 150 of
    // max 600.
    return RecordingNumberViewState(
        text = if (hasWholeHours(recordingDuration)) formatHourDurationHint(recordingDuration) else formatMinuteDurationHint(recordingDuration),
        progressMax = recordingDuration.max.standardMinutes.toInt(),
        progress = recordingDuration.inUse.standardMinutes.toFloat(),
        isProgressVisible = true
    )
  }

  private fun hasWholeHours(recordingDuration: RecordingDuration): Boolean {
    // The hour format is used once at least one full hour is in use; below that, the minute format
    // is used.
    return recordingDuration.inUse.standardHours >= 1
  }

  private fun formatHourDurationHint(recordingDuration: RecordingDuration): String {
    // Hours are truncated: 150 minutes used of 600 reads "2 <of> 10 <hours>", with the plural
    // chosen by the maximum.
    return recordingDuration.inUse.standardHours.toString() + " " +
        stringProvider.getString(R.string.of) + " " +
        recordingDuration.max.standardHours.toString() + " " +
        stringProvider.getQuantityString(
            R.plurals.recall_availability_window_hint_hour,
            recordingDuration.max.standardHours.toInt()
        )
  }

  private fun formatMinuteDurationHint(recordingDuration: RecordingDuration): String {
    // Used under one hour: 45 minutes of 600 reads "45 <minutes> <of> 10 <hours>", with each
    // plural chosen by its own number.
    return recordingDuration.inUse.standardMinutes.toString() + " " +
        stringProvider.getQuantityString(
            R.plurals.recall_availability_window_hint_minute,
            recordingDuration.inUse.standardMinutes.toInt()
        ) + " " +
        stringProvider.getString(R.string.of) + " " +
        recordingDuration.max.standardHours.toString() + " " +
        stringProvider.getQuantityString(
            R.plurals.recall_availability_window_hint_hour,
            recordingDuration.max.standardHours.toInt()
        )
  }

  override fun release() {
    super.release()
    // Disposing here stops further states from reaching the view after release.
    subscription?.dispose()
  }

  override fun setView(view: RecordingNumberViewContract) {
    super.setView(view)
    // The variant decides the source once per setView call.
    if (variant.hasLocalStorage()) {
      bindLocalStorageUsage()
    } else {
      bindRecordingNumber()
    }
  }

  private fun bindLocalStorageUsage() {
    // Disposing first keeps repeated setView calls from stacking subscriptions.
    subscription?.dispose()
    // repeatWhen subscribes again 3 seconds after each completion, so usage is read again
    // periodically.
    subscription = localStorageUsageProvider.observeUsage()
        .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
        .map { localStorageUsage ->
          val usage = localStorageUsage.orNull() as LocalStorageUsage?
          if(usage == null) {
            // An absent usage shows only the unattached title text.
            RecordingNumberViewState(
                stringProvider.getString(R.string.settings_local_storage_unattached_title))
          } else {
            mapStorageUsage(usage)
          }
        }
        .subscribeOn(RxSchedulers.io())
        .observeOn(RxSchedulers.mainThread())


        .subscribeObservable { view?.setViewState(it) }
  }

  private fun mapStorageUsage(localStorageUsage: LocalStorageUsage): RecordingNumberViewState {
    // Percent ring: the maximum is 100, progress is the used-space percentage, and the text is the
    // device details.
    return RecordingNumberViewState(
        text = localStorageUsage.deviceDetails,
        progressMax = 100,
        progress = localStorageUsage.usedSpacePercentage.toFloat(),
        isProgressVisible = true
    )
  }

  private fun bindRecordingNumber() {
    // Disposing first keeps repeated setView calls from stacking subscriptions.
    subscription?.dispose()
    subscription = recordingNumberRepository.observeRecordingNumber()
        .subscribeOn(RxSchedulers.io())
        .observeOn(RxSchedulers.mainThread())
        .subscribeObservable {
          // Runs on the main thread; the view? call skips the update when no view is set.
          view?.setViewState(mapToViewState(it))
        }
  }
}
