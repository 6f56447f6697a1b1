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

interface DetailsView : RecordingListener, RecordingListView, LevelView, DetailTrackingListener, ProgramDetailsView {
    fun setTitle(title: CharSequence)
    fun setSubtitle(subtitle: CharSequence)
    fun setGenreText(genre: CharSequence)
    fun setCastList(castTitle: String, castHeader: String, persons: List<Person>)
    fun showSeriesInfo(externalAppDialogData: ExternalAppDialogData)
    fun setGenre(genreString: String)
    fun setDescription(description: String)
    fun setLiveIndicator(isLiveIndicatorVisible: Boolean)
    fun setDate(date: CharSequence)
    fun setTime(time: String, progress: Int)
    fun setDuration(durationString: CharSequence)
    fun setProgress(progress: Int)
    fun setProgressVisibility(visibility: Int)
    fun setAdvisory(advisory: Int)
    fun setImageUrl(imageUrl: String)
    fun setRecordingButtonActivated(activated: Boolean)
    fun setRecordingButtonIconFont(iconFontId: Int)
    fun setRecordingButtonText(textId: Int)
    fun setRecordingButtonVisibility(visibility: Int)
    fun setBadge(badge: Int)
    fun setRating(rating: Float)
    fun setRatingInfo(watchRatingState: WatchButtonState)
    fun setFavorite(isFavorite: Boolean)
    fun setFavoriteEnabled(isEnabled: Boolean)
    fun setRecordingEnabled(isEnabled: Boolean)
    fun setPlayEnabled(isEnabled: Boolean)
    fun startWatch(watchIntentParams: WatchIntentParams)
    fun showLoading()
    fun showError()
    fun showReplayNotAllowed()
    fun showQualityError()
    fun showChannelUnavailable()
    fun finish()
    fun isPlaying(): Boolean
    fun getArguments(): Bundle
    fun hideDetails()
    fun setAgeRating(ageRating: Int)
}
