/*
 * Declares what a program detail screen must render and report, on top of the recording list and
 * program detail views it extends. This covers the title, cast, date, image, rating and favourite
 * state, and the recording button's look. It also covers loading and error states, plus actions
 * such as starting playback, opening a deep link or finishing.
 */
package com.lanvonex.mobile.components.detail

import android.os.Bundle
import com.lanvonex.core.model.programinfo.Person
import com.lanvonex.core.model.watchintent.WatchIntentParams
import app.details.DetailTrackingListener
import externalapp.ExternalAppDialogData
import program.ProgramDetailsView
import recording2.LevelView
import recording2.RecordingListView
import recording2.RecordingListener
import app.watchbutton.WatchButtonState

interface DetailsView : RecordingListView, ProgramDetailsView {
    fun setTitle(title: CharSequence)
    fun setSubtitle(subtitle: CharSequence)
    /**
     * The title, the header and the person list may each be null.
     */
    fun setCastList(castTitle: String?, castHeader: String?, persons: List<Person>?)
    fun showSeriesInfo(externalAppDialogData: ExternalAppDialogData)
    fun openExternalAction(deepLink: String)
    fun setLiveIndicator(isLiveIndicatorVisible: Boolean)
    fun setDate(date: CharSequence)
    fun setImageUrl(imageUrl: String)
    fun setRecordingButtonActivated(activated: Boolean)
    fun setRecordingButtonIconFont(iconFontId: Int)
    fun setRecordingButtonText(textId: Int)
    fun setRecordingButtonVisibility(visibility: Int)
    fun setRating(rating: Float)
    /**
     * Null is accepted, so implementations must cope with a missing watch button state.
     */
    fun setRatingInfo(watchRatingState: WatchButtonState?)
    fun setFavorite(isFavorite: Boolean)
    fun startWatch(watchIntentParams: WatchIntentParams)
    fun showLoading()
    fun showError()
    fun showReplayNotAllowed()
    fun showQualityError()
    fun showChannelUnavailable()
    fun finish()
    val isAttached: Boolean
    /**
     * Returns the argument bundle, or null when none is set.
     */
    fun getArguments(): Bundle?
}
