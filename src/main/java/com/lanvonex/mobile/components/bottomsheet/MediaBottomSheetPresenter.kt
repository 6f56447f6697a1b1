/*
 * Runs a bottom sheet where the user picks an audio or subtitle track. onTracksSelected stores
 * both track lists and a selection callback, then shows the view. onCreate turns the stored tracks
 * into language-labelled entries and fills the view's two radio groups. A checked radio button
 * logs an analytics event, reports the track type and index through the callback, and dismisses
 * the sheet. The lateinit fields must be set by onTracksSelected before onCreate runs, or reading
 * them throws.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.os.Bundle
import android.widget.RadioGroup
import app.analytics.events.AudioTrackSelectedEvent
import app.analytics.events.SubtitleChangeEvent
import app.data.StringResolver
import app.mvp.LifecycleAdapter
import app.mvp.LifecycleBindable
import com.lanvonex.core.component.language.GetLanguageNameUseCase
import com.lanvonex.core.component.language.LanguageIsoInput
import com.lanvonex.core.component.language.LanguageNameMediaTrack
import com.lanvonex.core.component.language.LanguageNameMediaTrackFactory
import com.lanvonex.core.model.MediaTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.AppDispatchers
import mg.telma.tvplay.R
import tracking.ZTracker

class MediaBottomSheetPresenter(
    private val view: AudioSubtitleBottomSheetView,
    private val getLanguageNameUseCase: GetLanguageNameUseCase,
    private val languageNameMediaTrackMapper: LanguageNameMediaTrackFactory,
    private val stringProvider: StringResolver,
    private val zTracker: ZTracker,
) : LifecycleAdapter(), MediaTrackSelectionListener {

    private lateinit var audioTracks: List<MediaTrack>
    private lateinit var subtitleTracks: List<MediaTrack>
    private lateinit var trackSelectionCallback: ((Int, Int) -> Unit)
    /**
     * onCreate replaces this with the launched loading coroutine, so onDestroy cancels the
     * loading; before onCreate it is a fresh job that cancelling does nothing to.
     */
    private var job: Job = SupervisorJob()
    private val scope = CoroutineScope(AppDispatchers.main)

    init {
        // Registers this presenter with the view as soon as it is built, before any tracks are
        // known.
        view.bindPresenter(this)
    }

    private fun onAudioTrackChecked(
        languageNameMediaTracks: List<LanguageNameMediaTrack>,
        presenter: MediaBottomSheetPresenter,
        radioGroup: RadioGroup,
        checkedId: Int
    ) {
        // A checked id of -1 means the group's selection was cleared, so nothing is logged or
        // reported.
        if (checkedId == -1) return
        val languageNameMediaTrack = languageNameMediaTracks.getOrNull(checkedId)
        // Track type 1 is audio
        presenter.trackLanguageSelection(1, languageNameMediaTrack)
        // The checked id is used as the list index, matching the index passed to addAudioTrack.
        presenter.trackSelectionCallback.invoke(1, checkedId)
        presenter.view.dismiss()
    }

    private fun onSubtitleTrackChecked(
        languageNameMediaTracks: List<LanguageNameMediaTrack>,
        presenter: MediaBottomSheetPresenter,
        radioGroup: RadioGroup,
        checkedId: Int
    ) {
        if (checkedId == -1) {
            return
        }
        // The extra "off" row uses index subtitleTracks.size, which is past the end of the list,
        // so getOrNull gives null and the event logs the off label.
        val languageNameMediaTrack = languageNameMediaTracks.getOrNull(checkedId)
        // Track type 3 is subtitles
        presenter.trackLanguageSelection(3, languageNameMediaTrack)
        presenter.trackSelectionCallback.invoke(3, checkedId)
        presenter.view.dismiss()
    }

    private fun getDolbySuffix(languageNameMediaTrack: LanguageNameMediaTrack?): String {
        // The off row passes null, giving no suffix; a track labelled "English Dolby" with iso
        // "en" is logged as "en-Dolby".
        val containsDolby = languageNameMediaTrack?.languageNameLabel?.contains("dolby", ignoreCase = true) ?: false
        return if (containsDolby) {
            "-Dolby"
        } else {
            ""
        }
    }

    private suspend fun getLanguageNames(tracks: List<MediaTrack>) =
        tracks.map {
            // Tracks are resolved one after another inside the calling coroutine, and each result
            // is paired with its track in the same order.
            val languageCode = getLanguageNameUseCase.execute(LanguageIsoInput(it.languageIso))
            languageNameMediaTrackMapper.create(it, languageCode)
        }

    private fun trackLanguageSelection(trackType: Int, languageNameMediaTrack: LanguageNameMediaTrack?) {
        // The event records the ISO code rather than the shown label; a null track falls back to
        // the localized off string.
        val language = languageNameMediaTrack?.mediaTrack?.languageIso ?: stringProvider.getString(R.string.player_choose_language_off)

        // 1 = audio, 3 = subtitles
        when (trackType) {
            1 -> {
                val dolbySuffix = getDolbySuffix(languageNameMediaTrack)
                zTracker.track(AudioTrackSelectedEvent("$language$dolbySuffix"))
            }
            3 -> {
                zTracker.track(SubtitleChangeEvent(language))
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Both lists resolve at the same time; audio rows are added once the audio result is
        // awaited, and subtitle rows after that.
        job = scope.launch {

            val languageNameMediaAudioTracks = async {
                getLanguageNames(audioTracks)
            }

            val languageNameMediaSubtitleTracks = async {
                getLanguageNames(subtitleTracks)
            }
            showAudioTracks(languageNameMediaAudioTracks.await())
            showSubtitleTracks(languageNameMediaSubtitleTracks.await())
        }
    }

    override fun onDestroy() {
        // Cancelling stops any name lookup that is still running, so no rows are added to a view
        // that is being destroyed.
        job.cancel()
    }

    override fun onTracksSelected(audioTracks: List<MediaTrack>, subtitleTracks: List<MediaTrack>, trackSelectionCallback: (Int, Int) -> Unit) {
        this.audioTracks = audioTracks
        this.subtitleTracks = subtitleTracks
        this.trackSelectionCallback = trackSelectionCallback
        // Only stores state and shows the sheet; the lists are read later, when onCreate runs.
        view.show()
    }

    fun attachView(view: LifecycleBindable?) {
        // A null view is ignored.
        view?.bindLifecycle(this)
    }

    fun showAudioTracks(languageNameMediaTracks: List<LanguageNameMediaTrack>) {
        languageNameMediaTracks.forEachIndexed { index, languageNameMediaTrack ->
            val mediaTrack: MediaTrack = languageNameMediaTrack.mediaTrack
            view.addAudioTrack(
                languageNameMediaTrack.languageNameLabel,
                mediaTrack.isEnabled,
                index
            )
        }
        // The audio header shows only when at least one audio track exists.
        view.setAudioHeaderVisible(languageNameMediaTracks.isNotEmpty())
        view.setAudioCheckedListener { radioGroup, checkedId -> onAudioTrackChecked(languageNameMediaTracks, this, radioGroup, checkedId) }
    }

    fun showSubtitleTracks(languageNameMediaTracks: List<LanguageNameMediaTrack>) {
        languageNameMediaTracks.forEachIndexed { index, languageNameMediaTrack ->
            val mediaTrack: MediaTrack = languageNameMediaTrack.mediaTrack
            view.addSubtitleTrack(
                languageNameMediaTrack.languageNameLabel,
                mediaTrack.isEnabled,
                index
            )
        }

        val hasSubtitleOff = languageNameMediaTracks.any { languageNameMediaTrack: LanguageNameMediaTrack ->
            "subtitle-off" == languageNameMediaTrack.mediaTrack.languageIso
        }
        // With two tracks and neither enabled, an off row with index 2 is added and pre-selected;
        // an empty list or an existing "subtitle-off" track adds no row.
        if (languageNameMediaTracks.isNotEmpty() && !hasSubtitleOff) {
            val label = stringProvider.getString(R.string.player_choose_language_off)
            val selected = subtitleTracks.none{it.isEnabled}
            view.addSubtitleTrack(label, selected, subtitleTracks.size)
        }

        // This uses the stored track list rather than the mapped list, but both have the same size
        // because the mapping keeps every track.
        view.setSubtitlesHeaderVisible(subtitleTracks.isNotEmpty())
        view.setSubtitlesCheckedListener { radioGroup, checkedId -> onSubtitleTrackChecked(languageNameMediaTracks, this, radioGroup, checkedId) }
    }
}
