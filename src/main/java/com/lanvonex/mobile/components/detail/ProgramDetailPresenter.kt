/*
 * Drives a detail screen for either a broadcast program or an on-demand video held in avodVideo,
 * filling a DetailsView from several asynchronous sources. onCreate restores ids and models from
 * the saved bundle and then the screen arguments, and loadDetails starts the EPG program load, the
 * channel lookup, the recording stream and the progress stream. Each result arrives on the main
 * thread and updates shared fields (programInfo, avodVideo, selectedChannelData, currentProgress,
 * aggregatedContent), then refreshes the whole screen or just the watch buttons. Watch clicks
 * choose between live, replay, recording, external content and VOD, and every playback request
 * passes through the params validator before it starts. The expected call order is attachView,
 * onCreate, loadDetails, with onStart/onStop pairing the session event subscription and onDestroy
 * disposing everything else.
 */
package com.lanvonex.mobile.components.detail

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.text.TextUtils
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.epg.EpgCacheListener
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.programinfo.ConnectedContent
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ImageSize
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import app.core.ImageOptions
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.core.subscribeWithLogging as subscribeCompletable
import app.core.subscribeObservable
import app.core.subscribeSingle
import app.rx2.RxSchedulers
import app.mvp.BasePresenter
import app.data.DialogPresenter
import app.data.StringResolver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.channel.FavoritesLoader
import java.util.Calendar
import app.details.CreditsMapper
import app.details.DetailTracker
import app.watchbutton.RecordingProgressCalculator
import app.watchbutton.WatchButtonsStateMapper
import kotlin.math.roundToInt
import externalcontent.GetExternalContentActionUseCase as ExternalContentActionUseCase
import mg.telma.tvplay.R
import app.progress.data.ProgramProgress
import io.reactivex.rxkotlin.addTo
import progress.ProgramProgressRepository
import program.ProgramPresenter
import recording2.ExpirationView
import recording2.LevelView
import recording2.RecordingButtonView
import recording2.RecordingListView
import recording2.RecordingListener
import app.content.aggregate.AggregatedContent
import app.content.aggregate.AggregatedExternalContent
import app.content.aggregate.AggregatedVodEpisode
import app.content.aggregate.AggregatedVodMovie
import app.content.aggregate.UnknownContent
import app.content.aggregate.ContentAvailabilityProvider as GetConnectedContentUseCase
import session2.SessionManager
import logging.Logger
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData

/**
 * Also implements the recording presenter's callback interfaces, so recording state set in
 * attachView flows back through this class and out to the DetailsView.
 */
class ProgramDetailPresenter(
    private val mobileRecordingPresenter: ProgramPresenter,
    private val zSessionManager: SessionManager,
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val stringProvider: StringResolver,
    private val trackDetailsUseCase: DetailTracker,
    private val alertDialogProvider: DialogPresenter,
    private val channelsDataProvider: FavoritesLoader,
    private val channelDataFactory: ChannelData.ChannelDataFactory,
    private val watchIntentParamsValidator: WatchIntentParamsValidator,
    private val epgRepository: EpgRepository,
    private val watchIntentParamsFactory: WatchIntentParamsFactory,
    private val dateFormatHelper: ProgramDateFormatter,
    private val zapiImageUrlFactory: ZapiImageUrlFactory,
    private val channelLogoUriFactory: ChannelLogoUriFactory,
    private val channelFieldProvider: ChannelAvailabilityChecker,
    private val creditsFactory: CreditsMapper,
    private val updateEpgInteractor: EpgCacheListener,
    private val getConnectedContentUseCase: GetConnectedContentUseCase,
    private val getExternalContentActionUseCase: ExternalContentActionUseCase,
    private val getNonLiveProgressPercentUseCase: RecordingProgressCalculator,
    private val getWatchButtonsStateUseCase: WatchButtonsStateMapper,
    private val progressRepository: ProgramProgressRepository
) : BasePresenter<DetailsView>(),
    RecordingListener,
    RecordingButtonView,
    RecordingListView,
    ExpirationView,
    FavoritesLoader.ChannelsObserver,
    LevelView {

    // Makes sure trackDetails sends at most one tracking request per presenter instance. It is set
    // only when a request is actually issued, so it stays false while neither program nor video is
    // known.
    private var trackingSent = false
    // Null until updateShowId runs. onCreate maps a restored id that is not positive to null, and
    // hasValidId also rejects -1.
    private var showId: Long? = null
    // Channel id used for the EPG lookup in loadShowDetails and to find the channel in
    // onChannelsChanged.
    private var channelCid: String? = null

    // Can hold the PowerGuide.INVALID_PROGRAM_INFO sentinel, which isProgramPlayable and
    // buildInfoLine handle as a special case.
    private var programInfo: ProgramInfo? = null
    // When non-null, onWatchClicked always takes the on-demand video path and ignores channel,
    // program and recording state.
    private var avodVideo: AvodVideo? = null
    // First entry of the latest progress list. While it is non-null, onWatchClicked does not start
    // live playback.
    private var currentProgress: ProgramProgress? = null
    // Kept apart from disposables because it follows onStart/onStop rather than the presenter's
    // whole lifetime.
    private var eventSubscription: Disposable? = null
    // Resolved either from a Channel parcel or from channelsDataProvider. Null means no channel is
    // known.
    private var selectedChannelData: ChannelData? = null

    // Disposed in onDestroy. In RxJava, anything added to a disposed CompositeDisposable is
    // disposed straight away.
    private val disposables = CompositeDisposable()

    // Empty until renderConnectedContent delivers the availability-checked list.
    private var aggregatedContent: List<AggregatedContent> = emptyList()

    // 0 skips the detail images, 1 uses the extended date format.
    private var contentType = 1

    // True as soon as any item in the list is Available.
    private fun hasPlayableContent(aggregatedContent: List<AggregatedContent>): Boolean =
        findPlayableContent(aggregatedContent) != null

    // A null or blank hint leaves the view untouched, so a hint shown earlier stays on screen.
    private fun updateAvailabilityHint() {
        val view = view ?: return
        val hint = getAvailabilityHint(programInfo, selectedChannelData)
        if (!hint.isNullOrBlank()) {
            view.showRecallHint(hint)
        }
    }

    // The invalid-program sentinel counts as playable whenever a channel is known, so
    // onWatchClicked can start live playback from channel data alone.
    private fun isProgramPlayable(programInfo: ProgramInfo?): Boolean =
        if (programInfo == PowerGuide.INVALID_PROGRAM_INFO && selectedChannelData != null) {
            true
        } else {
            programInfoHelper.isPlayable(programInfo)
        }

    // Program times take priority over recording times. If neither has a positive start and end,
    // the date is left unchanged.
    private fun showTimeInfo(programInfo: ProgramInfo?, activeRecording: RecordingInfo?) {
        val view = view ?: return
        val format = if (contentType == 1)
            ProgramDateFormatter.DateFormatStyle.EXTENDED
        else
            ProgramDateFormatter.DateFormatStyle.COMPACT

        val time: String? = when {
            // The non-null assertion holds because isProgramActive has already rejected null.
            isProgramActive(programInfo) -> dateFormatHelper.formatProgramInfo(programInfo!!, format)
            isRecordingTimeValid(activeRecording) -> dateFormatHelper.formatProgramInfo(activeRecording!!, format)
            else -> null
        }

        if (!time.isNullOrBlank()) {
            view.setDate(time)
            view.setTime(0)
        }
    }

    // True only when info exists, programInfoHelper.isRecordingStarted returns false and
    // isNotExpired accepts its start time.
    private fun isRecordingActive(info: RecordingInfo?) =
        info != null && !programInfoHelper.isRecordingStarted(info) &&
                programInfoHelper.isNotExpired(info.startInMillis)

    // Tries program title, then recording title, then video title, then a not-available string, so
    // a title is always set.
    private fun showTitle(programInfo: ProgramInfo?, recordingInfo: RecordingInfo?) {
        val view = view ?: return
        val title = when {
            !programInfo?.title.isNullOrBlank() -> programInfo!!.title
            !recordingInfo?.title.isNullOrBlank() -> recordingInfo!!.title
            !avodVideo?.title.isNullOrBlank() -> avodVideo!!.title
            else -> stringProvider.getString(R.string.program_info_not_available)
        }

        view.setTitle(title)
        // 0 is the value of View.VISIBLE.
        view.setTitleVisibility(0)
    }

    private fun isProgramReplayable() = programInfoHelper.isReplayable(selectedChannelData, programInfo)

    // The default arguments read the recording presenter's current state at call time. Nothing
    // happens if the view is missing or not attached. Images are pushed before the text fields,
    // and tracking runs last so it sees the fields after they have been updated.
    private fun refreshViews(
        recordingInfo: RecordingInfo? = mobileRecordingPresenter.recordingInfo,
        localRecordingInfo: RecordingInfo? = mobileRecordingPresenter.localRecordingInfo
    ) {
        val view = view ?: return

        if (!view.isAttached) {
            return
        }

        updateChannelLogo(selectedChannelData)
        updateImages(programInfo, recordingInfo)

        // Progress uses the remote recording when there is one, otherwise the local recording.
        updateProgress(
            programProgress = currentProgress,
            programInfo = programInfo,
            recordingInfo = recordingInfo ?: localRecordingInfo,
            selectedChannelData = selectedChannelData
        )

        // Here the remote recording is used only if it has valid times, unlike the plain null
        // fallback used for progress, title and episode.
        showTimeInfo(programInfo, if (isRecordingTimeValid(recordingInfo)) recordingInfo else localRecordingInfo)
        // Series visibility looks only at the remote recording, never the local one.
        updateSeriesVisibility(programInfo, recordingInfo)
        updateAvailabilityHint()
        showTitle(programInfo, recordingInfo ?: localRecordingInfo)
        showEpisodeInfo(programInfo, recordingInfo ?: localRecordingInfo)
        updateCredits(programInfo)

        updateAggregatedContent(
            programInfo = programInfo,
            recordingInfo = recordingInfo,
            selectedChannelData = selectedChannelData,
            aggregatedContent = aggregatedContent,
            programProgress = currentProgress
        )

        // Has no effect after the first successful tracking call, because trackingSent
        // short-circuits it.
        trackDetails(programInfo, selectedChannelData, avodVideo)
    }

    // Without a recording, or with only a partial one, replay is preferred.
    private fun isRecordingIncomplete(info: RecordingInfo?) =
        info == null || isRecordingActive(info) && info.isPartial

    // Validation runs on the io scheduler and its result goes to WatchResultCallback on the main
    // thread. Without a view, nothing is validated or started.
    private fun startWatchIntent(params: WatchIntentParams) {
        val view = view ?: return
        watchIntentParamsValidator.validate(params)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeSingle(WatchResultCallback(view, params))
    }

    // False when there is no session info.
    private fun isReplayAvailable() =
        zSessionManager.sessionInfo?.replayAvailability == ZSessionInfo.ZReplayAvailability.AVAILABLE

    // Despite its name, this starts playback of avodVideo. The non-null assertion relies on
    // onWatchClicked having checked avodVideo first.
    private fun showQualityError() {
        val fullAvodVideo = avodVideo!!
        startWatchIntent(
            AvodWatchIntentParams(fullAvodVideo, Tracking.Screen.HIGHLIGHTS, -1L, true)
        )
    }

    // Only the first Available item in list order is played. UnknownContent is ignored, and the
    // explicit cast repeats the availability check made just above.
    private fun watchAggregatedContent(aggregatedContent: List<AggregatedContent>) {
        val content = findPlayableContent(aggregatedContent)
        if (content != null && content.availability is AggregatedContent.Availability.Available) {
            when (content) {
                is AggregatedVodMovie -> watchVodMovie(
                    content.vodMovie,
                    content.lanmeBex,
                    (content.availability as AggregatedContent.Availability.Available).term
                )
                is AggregatedVodEpisode -> watchVodEpisode(content.vodEpisode, content.lanmeBex)
                is AggregatedExternalContent -> openExternalContent(content.externalContent)
                is UnknownContent -> Unit
            }
        }
    }

    // Install and InstallFallback are handled the same way, by passing the app data to
    // showSeriesInfo. Hidden does nothing.
    private fun openExternalContent(content: ExternalContent) {
        when (val action = getExternalContentActionUseCase.getAction(true, content)) {
            is ExternalContentActionUseCase.ExternalContentAction.Open -> view?.openExternalAction(action.content)
            is ExternalContentActionUseCase.ExternalContentAction.Install -> view?.showSeriesInfo(action.appData)
            is ExternalContentActionUseCase.ExternalContentAction.InstallFallback -> view?.showSeriesInfo(action.appData)
            is ExternalContentActionUseCase.ExternalContentAction.Hidden -> Unit
        }
    }

    // Requires selectedChannelData, otherwise the non-null assertion throws. onLiveClicked reaches
    // this without any of onWatchClicked's checks.
    private fun startLiveWatch() {
        val channelId = selectedChannelData!!.cid
        val params = LiveWatchIntentParams(channelId, Tracking.Screen.HIGHLIGHTS)
        startWatchIntent(params)
    }

    // Rejects only null and -1. Any other value, including 0, counts as valid.
    private fun hasValidId(id: Long?) = id != null && id != -1L

    private fun watchRecording(recordingInfo: RecordingInfo) {
        startWatchIntent(
            watchIntentParamsFactory.createRecordings(recordingInfo, Tracking.Screen.HIGHLIGHTS, -1L, true)
        )
    }

    // Does nothing without a showId. Each emission replaces currentProgress with the first item,
    // or with null when the list is empty, then refreshes only the progress indicator.
    private fun loadProgressList() {
        val showId = showId ?: return
        progressRepository.getProgressForShow(showId, true)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeObservable { progressList ->
                currentProgress = progressList.firstOrNull()
                updateProgress(
                    currentProgress,
                    programInfo,
                    mobileRecordingPresenter.recordingInfo ?: mobileRecordingPresenter.localRecordingInfo,
                    selectedChannelData
                )
            }
            .addTo(disposables)
    }

    // Requires programInfo to be set. Because startWatchIntent only subscribes, validation is
    // still running when onCacheCleared is called, and 0 is passed if programInfo is null.
    private fun startReplayWatch() {
        startWatchIntent(
            ReplayWatchIntentParams(
                programInfo!!,
                Tracking.Screen.HIGHLIGHTS,
                -1L,
                true,
                allowReplayAd = false
            )
        )

        updateEpgInteractor.onCacheCleared(programInfo?.startInMillis ?: 0L)
    }

    // Each recording emission refreshes only the watch buttons. Calling loadDetails again adds
    // another subscription.
    private fun observeRecording() {
        mobileRecordingPresenter.recordingInfoObservable
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeObservable { recordingInfoOptional ->
                updateAggregatedContent(
                    programInfo = programInfo,
                    recordingInfo = recordingInfoOptional.orNull(),
                    selectedChannelData = selectedChannelData,
                    aggregatedContent = aggregatedContent,
                    programProgress = currentProgress
                )
            }
            .addTo(disposables)
    }

    // Missing title and subtitle become empty strings. Runtime is converted from minutes to
    // milliseconds, so 45 minutes gives 2,700,000. The token comes from the first term of the
    // first catalog and is null if either list is missing or empty.
    private fun watchVodEpisode(episode: VodEpisode, status: LanmeBex?) {
        val data = VodEpisodePlayableData(
            episode.id,
            episode.title ?: "",
            episode.subtitle ?: "",
            episode.imageToken,
            episode.runtimeInMinutes * 60000L,
            episode.termsCatalogs?.firstOrNull()?.terms?.firstOrNull()?.token,
            episode.seriesId,
            episode.seasonId,
            episode.episodeNumber,
            episode.seasonNumber
        )
        startWatchIntent(VodEpisodeWatchIntentParams(data, status, Tracking.Screen.HIGHLIGHTS, -1L))
    }

    private fun watchVodMovie(movie: VodMovie, status: LanmeBex?, term: Term?) {
        startWatchIntent(VodMovieWatchIntentParams(movie, status, term, Tracking.Screen.HIGHLIGHTS, -1L))
    }

    // The field is stored before setShow and refreshViews so both see the new program. Connected
    // content is requested afterwards, and its result updates only the buttons.
    private fun onProgramInfoLoaded(programInfo: ProgramInfo) {
        this.programInfo = programInfo
        mobileRecordingPresenter.setShow(programInfo)
        refreshViews()
        renderConnectedContent(programInfo.connectedContents)
    }

    // If the view is already gone, it returns before logging. Otherwise it shows an error subtitle
    // and closes the screen.
    private fun onShowError(throwable: Throwable) {
        val view = view ?: return
        Logger.logExceptionWithMessage(TAG, "Error observing show data", throwable)
        view.setSubtitle(stringProvider.getString(R.string.unknown_error))
        view.finish()
    }

    private fun showImage(imageUrl: String?) {
        if (imageUrl != null) {
            view?.setImageUrl(imageUrl)
        }
    }

    // A broadcast takes priority over a video. The flag is set as soon as the request is
    // subscribed, so a failed request is not retried on later refreshes.
    private fun trackDetails(programInfo: ProgramInfo?, channelData: ChannelData?, avodVideo: AvodVideo?) {
        if (trackingSent) {
            return
        }
        val params = when {
            programInfo != null -> DetailTracker.DetailData.Broadcast(programInfo, channelData)
            avodVideo != null -> DetailTracker.DetailData.Avod(avodVideo)
            else -> null
        }
        if (params != null) {
            trackDetailsUseCase.trackDetail(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeCompletable()
                .addTo(disposables)
            trackingSent = true
        }
    }

    // Reads from programInfo unless it is null or the sentinel, otherwise from avodVideo,
    // otherwise from placeholder values that suppress every part. Parts are joined by three spaces
    // in a fixed order: season/episode, first genre, country, year, duration, age rating. Example:
    // no season, episode 5, genres [Drama, Comedy], 90 minutes, empty rating gives season label +
    // "0" + episode label + "05   Drama   90 " + the minute plural.
    private fun buildInfoLine(): String {
        val productionYear: Int
        val episode: Int?
        val durationInMinutes: Int
        val genres: List<String>?
        val season: Int?
        val productionCountry: String?
        val fsk: String?
        if (programInfo != null && programInfo != PowerGuide.INVALID_PROGRAM_INFO) {
            productionYear = programInfo!!.productionYear
            // A duration of 0 is still shown, because only -1 suppresses the duration part.
            durationInMinutes = ProgramAvailabilityChecker.getProgramDurationMinutes(programInfo)
            productionCountry = programInfo!!.productionCountryCode
            genres = programInfo!!.genresList
            fsk = programInfo!!.fsk
            episode = programInfo!!.episode
            season = programInfo!!.season
        } else if (avodVideo != null) {
            productionYear = avodVideo!!.year
            durationInMinutes = ProgramAvailabilityChecker.getAvodDurationMinutes(avodVideo!!)
            productionCountry = avodVideo!!.countries
            genres = avodVideo!!.genres
            episode = null
            season = null
            // An empty rating drops the age part for videos.
            fsk = ""
        } else {
            productionYear = -1
            episode = null
            productionCountry = null
            season = null
            fsk = ""
            durationInMinutes = -1
            genres = null
        }

        val stringBuilder = StringBuilder()
        if (episode != null) {
            // A missing season is printed as 0 whenever an episode number exists.
            val seasonNumber = season?.toString() ?: "0"
            stringBuilder.append(stringProvider.getString(R.string.details_season_number))
            stringBuilder.append(seasonNumber)
            stringBuilder.append(stringProvider.getString(R.string.details_episode_number))
            // Pads to two digits: 5 becomes "05", while 12 stays "12".
            stringBuilder.append(episode.toString().padStart(2, '0'))
        }
        if (genres != null && genres.isNotEmpty()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ")
            }
            // Only the first genre is shown.
            stringBuilder.append(genres[0])
        }
        if (!TextUtils.isEmpty(productionCountry)) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ")
            }
            stringBuilder.append(productionCountry)
        }
        if (productionYear > 0) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ")
            }
            stringBuilder.append(productionYear)
        }
        if (durationInMinutes >= 0) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ")
            }
            stringBuilder.append(durationInMinutes)
            stringBuilder.append(" ")
            // The unit word reuses the recall-hint minute plural resource.
            stringBuilder.append(
                stringProvider.getQuantityString(R.plurals.recall_availability_window_hint_minute, durationInMinutes)
            )
        }
        if (!TextUtils.isEmpty(fsk)) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ")
            }
            stringBuilder.append(fsk)
        }
        return stringBuilder.toString()
    }

    // Returns null for an empty list or when nothing is Available.
    private fun findPlayableContent(aggregatedContent: List<AggregatedContent>): AggregatedContent? =
        aggregatedContent.firstOrNull { it.availability is AggregatedContent.Availability.Available }

    // Description and credits come from the program when one exists, even if its cast and crew are
    // empty, and fall back to the video only when programInfo is null.
    private fun updateCredits(programInfo: ProgramInfo?) {
        val details = buildInfoLine()
        val description = programInfo?.description ?: avodVideo?.description
        val credits = programInfo?.let {
            creditsFactory.mapCastAndCrew(
                it.cast?.toList() ?: emptyList(),
                it.crew?.toList() ?: emptyList()
            )
        } ?: avodVideo?.let { creditsFactory.mapCreditsInfo(it.credits) }
        view?.setCastList(description, details, credits)
    }

    // Returns null unless the channel has recall, the program is replayable and the session allows
    // replay, and the replay end is still in the future. The remaining time is the replay end in
    // milliseconds minus now, divided by 1000 to get seconds.
    private fun getAvailabilityHint(programInfo: ProgramInfo?, channelData: ChannelData?): String? {
        val secondsPerHour = 60 * 60L
        val secondsPerDay = 24 * secondsPerHour
        if (hasRecall(channelData)) {
            val hint = stringProvider.getString(R.string.recall_availability_window_hint)
            var remainingSeconds = -1L
            if (programInfoHelper.isReplayable(channelData, programInfo) && isReplayAvailable()) {
                remainingSeconds =
                    (programInfo!!.replayUntilInMillis - Calendar.getInstance().timeInMillis) / 1000
            }
            if (remainingSeconds > 0L) {
                // Below two hours in minutes, below a day in hours, otherwise in days.
                return if (remainingSeconds < 2 * secondsPerHour) {
                    // Integer division floors the value, and the minimum is 1. Example: 5400 s
                    // gives 90 minutes, 7199 s gives 119, and 59 s gives 1 instead of 0.
                    val minutes = maxOf(1, (remainingSeconds / 60L).toInt())
                    hint + " " + minutes + " " +
                            stringProvider.getQuantityString(R.plurals.recall_availability_window_hint_minute, minutes)
                } else if (remainingSeconds < secondsPerDay) {
                    // Rounds to the nearest hour. Example: 20,400 s is about 5.67 hours, which
                    // becomes 6.
                    val hours = (remainingSeconds.toFloat() / secondsPerHour).roundToInt()
                    hint + " " + hours + " " +
                            stringProvider.getQuantityString(R.plurals.recall_availability_window_hint_hour, hours)
                } else {
                    // roundToInt rounds halves up, so 129,600 s (1.5 days) becomes 2 days.
                    val days = (remainingSeconds.toFloat() / secondsPerDay).roundToInt()
                    hint + " " + days + " " +
                            stringProvider.getQuantityString(R.plurals.recall_availability_window_hint_day, days)
                }
            }
        }
        return null
    }

    // Uses the same fallback order as showTitle, but takes the video's subtitle. orEmpty guards
    // against a null value from any branch.
    private fun showEpisodeInfo(programInfo: ProgramInfo?, recordingInfo: RecordingInfo?) {
        val view = view ?: return
        val episodeTitle = when {
            !programInfo?.episodeTitle.isNullOrBlank() -> programInfo!!.episodeTitle
            !recordingInfo?.episodeTitle.isNullOrBlank() -> recordingInfo!!.episodeTitle
            !avodVideo?.subtitle.isNullOrBlank() -> avodVideo!!.subtitle
            else -> stringProvider.getString(R.string.program_info_not_available)
        }

        view.setSubtitle(episodeTitle.orEmpty())
        view.setSubtitleVisibility(0)
    }

    // Requires both times to be positive. It does not check that start comes before end.
    private fun isRecordingTimeValid(info: RecordingInfo?) =
        info != null && info.startInMillis > 0L && info.endInMillis > 0L

    // Same check as isRecordingTimeValid, applied to program info.
    private fun isProgramActive(info: ProgramInfo?) =
        info != null && info.startInMillis > 0L && info.endInMillis > 0L

    // Recall here means channelFieldProvider.isPlayable for a known channel. A null channel gives
    // false.
    private fun hasRecall(channelData: ChannelData?) =
        channelData != null && channelFieldProvider.isPlayable(channelData)

    // Progress for non-live content wins. Otherwise, while the program is in its air window, a
    // live fraction is computed from start and end. If that fraction is null, the indicator keeps
    // its previous state instead of being hidden.
    fun updateProgress(
        programProgress: ProgramProgress?,
        programInfo: ProgramInfo?,
        recordingInfo: RecordingInfo?,
        selectedChannelData: ChannelData?
    ) {
        val view = view ?: return
        val progress = getNonLiveProgressPercentUseCase.getProgress(
            programProgress, programInfo, recordingInfo, null, selectedChannelData
        )
        if (progress != null) {
            view.setRating(progress)
            view.showLoading()
        } else if (programInfoHelper.isInAirWindow(programInfo)) {
            val liveProgress = programInfoHelper.getProgressFraction(programInfo!!.startInMillis, programInfo.endInMillis)
            if (liveProgress != null) {
                view.setRating(liveProgress.toFloat())
                view.showLoading()
            }
        } else {
            view.hideLoading()
        }
    }

    // Every session event triggers a full refresh. Errors are swallowed, and because an error ends
    // the stream, no refreshes follow it until the next onStart.
    override fun onStart() {
        super.onStart()
        eventSubscription = zSessionManager.observeEvents()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ refresh() }, { })
    }

    // Recording presenter callback. The icon is forwarded to the view as recording status text.
    override fun onSeriesDeleted(icon: Int) {
        view?.setRecordingStatusText(icon)
    }

    override fun setContainerVisibility(visibility: Int) {
        view?.setExpirationStatusVisibility(visibility)
    }

    override fun setLevelText(quality: CharSequence) {
        view?.setQuality(quality)
    }

    // Requires showId to be set, otherwise the assertion throws. loadDetails calls this only after
    // hasValidId and a non-null channelCid. A failure closes the screen through onShowError.
    fun loadShowDetails() {
        epgRepository.getProgramInfo(showId!!, channelCid, true)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { programInfo -> onProgramInfoLoaded(programInfo) },
                { throwable -> onShowError(throwable) }
            )
            .addTo(disposables)
    }

    // Requires an attached view. Saved state is applied first and the screen arguments then
    // overwrite it, so arguments win for every key they set.
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = view!!
        if (bundle != null) {
            programInfo = bundle.getParcelable("details_bundle_program_info")
            bundle.getString("details_bundle_teaser_cid")
            // A restored program's id takes priority over the saved long. Ids that are not
            // positive become null, which matches onSaveState writing 0 for a missing showId.
            val savedShowId = programInfo?.programId ?: bundle.getLong("details_bundle_show_id")
            updateShowId(if (savedShowId > 0L) savedShowId else null)
            val channel = bundle.getParcelable<Parcelable>("details_bundle_channel") as? Channel
            if (channel != null) {
                selectedChannelData = channelDataFactory.create(channel)
            }
            channelCid = bundle.getString("details_bundle_channel_cid")
            avodVideo = bundle.getParcelable("details_bundle_avod_video")
            // Bundle.getInt returns 0 for a missing key, which turns off detail images.
            contentType = bundle.getInt("details_bundle_type")
        }
        val arguments = view.getArguments()
        if (arguments != null) {
            arguments.getString("details_bundle_teaser_cid")
            // This branch needs both a program and a channel. A program without a channel falls
            // through to the video or show-id branches.
            if (arguments.getParcelable<Parcelable>("details_bundle_program_info") != null &&
                arguments.getParcelable<Parcelable>("details_bundle_channel") != null
            ) {
                val info = arguments.getParcelable<Parcelable>("details_bundle_program_info") as? ProgramInfo
                programInfo = info
                if (info != null) {
                    // channelCid is first taken from the program and then overwritten by the
                    // channel data's cid. It can become null when the factory returns null.
                    updateShowId(info.programId)
                    channelCid = info.cid
                }
                val channel = arguments.getParcelable<Parcelable>("details_bundle_channel") as? Channel
                if (channel != null) {
                    val channelData = channelDataFactory.create(channel)
                    selectedChannelData = channelData
                    channelCid = channelData?.cid
                }
            } else if (arguments.getParcelable<Parcelable>("details_bundle_avod_video") != null) {
                avodVideo = arguments.getParcelable("details_bundle_avod_video")
            } else {
                // getLong returns 0 for a missing key, and hasValidId accepts 0.
                updateShowId(arguments.getLong("details_bundle_show_id"))
                channelCid = arguments.getString("details_bundle_channel_cid")
            }
            // When arguments exist, this always overwrites the restored type, defaulting to 0.
            contentType = arguments.getInt("details_bundle_type")
        }
    }

    // Clears the watch button state by passing null.
    override fun onLoadFailed() {
        view?.setRatingInfo(null)
    }

    override fun onSeriesUpdated(visibility: Int) {
        view?.setRecordingStatusVisibility(visibility)
    }

    fun onCloseClicked() {
        view?.finish()
    }

    fun onExpirationInfoClicked() {
        alertDialogProvider.builder
            .setMessage(R.string.recording_expiration_info_mesage)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    // Checks in order: an on-demand video; an unplayable known channel, which stops everything;
    // live when the program is playable and no progress is saved; replay when replayable and the
    // recording is missing or partial; an active recording; then available connected content.
    // Example: a program on air with saved progress skips live and goes to replay if that is
    // allowed. If nothing matches, nothing happens.
    fun onWatchClicked() {
        val view = view ?: return
        if (avodVideo != null) {
            showQualityError()
        } else {
            val channelData = selectedChannelData
            // The unplayable check is skipped entirely when no channel is known.
            if (channelData != null && channelFieldProvider.isUnplayable(channelData)) {
                view.showChannelUnavailable()
                return
            }
            val recordingInfo = mobileRecordingPresenter.recordingInfo
            if (isProgramPlayable(programInfo) && currentProgress == null) {
                startLiveWatch()
            } else if (isProgramReplayable() && isRecordingIncomplete(recordingInfo)) {
                startReplayWatch()
            } else if (isRecordingActive(recordingInfo)) {
                watchRecording(recordingInfo!!)
            } else if (hasPlayableContent(aggregatedContent)) {
                watchAggregatedContent(aggregatedContent)
            }
        }
    }

    override fun showRecordingCount(visibility: Int) {
        view?.showRecordingCount(visibility)
    }

    // Releases the recording presenter that attachView wired up.
    override fun detachView() {
        super.detachView()
        mobileRecordingPresenter.release()
    }

    // The screen is passed by enum name, as a String.
    fun onRecordClicked() {
        mobileRecordingPresenter.recordCurrentProgram(Tracking.Screen.HIGHLIGHTS.name)
    }

    override fun showRecordingTitle(recordingStatus: String) {
        view?.showRecordingTitle(recordingStatus)
    }

    override fun setLevelVisibility(visibility: Int) {
        view?.setQualityVisibility(visibility)
    }

    fun onQualityInfoClicked() {
        alertDialogProvider.builder
            .setMessage(R.string.recording_status_quality_sd_info_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    // Goes straight to replay with no playability checks, and requires programInfo.
    fun onReplayClicked() {
        startReplayWatch()
    }

    // Public entry point to a full refresh. Session events in onStart also call this.
    fun refresh() {
        refreshViews()
    }

    // Goes straight to live with no checks, and requires selectedChannelData.
    fun onLiveClicked() {
        startLiveWatch()
    }

    // The lookup result always replaces selectedChannelData, even if channelCid is null, and then
    // the whole screen refreshes.
    override fun onChannelsChanged(channelsDataProvider: FavoritesLoader) {
        selectedChannelData = channelsDataProvider.getChannel(channelCid)
        refreshViews()
    }

    // Keys mirror the ones onCreate reads. A null showId is saved as 0, and the channel parcel is
    // written only when a channel is known.
    override fun onSaveState(bundle: Bundle?) {
        if (bundle != null) {
            bundle.putLong("details_bundle_show_id", showId ?: 0L)
            bundle.putInt("details_bundle_type", contentType)
            val channelData = selectedChannelData
            if (channelData != null) {
                bundle.putParcelable("details_bundle_channel", channelData.channel)
            }
            bundle.putString("details_bundle_channel_cid", channelCid)
            bundle.putParcelable("details_bundle_program_info", programInfo)
            bundle.putParcelable("details_bundle_avod_video", avodVideo)
        }
        super.onSaveState(bundle)
    }

    // Call after onCreate. Starts the EPG load only with a valid id and a cid. When no channel is
    // known, it registers for channel updates, and it resolves immediately if channels are already
    // loaded. Restored program or video data is drawn right away. Recording and progress
    // observation always start.
    fun loadDetails() {
        if (hasValidId(showId) && channelCid != null) {
            loadShowDetails()
        }
        if (selectedChannelData == null) {
            channelsDataProvider.addObserver(this)
            channelsDataProvider.load()
            val channels = channelsDataProvider.channels
            // Channels may already be cached. Without this check, the screen would wait for the
            // next observer callback.
            if (!channels.isEmpty()) {
                onChannelsChanged(channelsDataProvider)
            }
        }
        if (programInfo != null || avodVideo != null) {
            refreshViews()
        }
        observeRecording()
        loadProgressList()
    }

    // Only stores the id. Nothing reloads until loadDetails or loadProgressList runs.
    fun updateShowId(showId: Long?) {
        this.showId = showId
    }

    // After this the presenter cannot subscribe again, because later additions to disposables are
    // disposed at once.
    override fun onDestroy() {
        super.onDestroy()
        channelsDataProvider.removeObserver(this)
        disposables.dispose()
    }

    // onStart creates a fresh event subscription, so stop and start can repeat.
    override fun onStop() {
        super.onStop()
        eventSubscription?.dispose()
    }

    override fun setExpirationText(expirationStatus: String) {
        view?.setExpirationStatus(expirationStatus)
    }

    // The recording presenter gets the DetailsView directly, and this presenter is registered as
    // its episode, series, expiration, button and level views. Those callbacks come back here and
    // are forwarded to the view.
    override fun attachView(view: DetailsView) {
        super.attachView(view)
        mobileRecordingPresenter.attachView(view)
        mobileRecordingPresenter.setEpisodeView(this)
        mobileRecordingPresenter.setSeriesView(this)
        mobileRecordingPresenter.setExpirationView(this)
        mobileRecordingPresenter.setButtonView(this)
        mobileRecordingPresenter.setLevelView(this)
    }

    // The checked list replaces aggregatedContent. Recording info and the other fields are read
    // when the result arrives, not when the request is made.
    fun renderConnectedContent(connectedContent: List<ConnectedContent>) {
        getConnectedContentUseCase.checkAvailability(connectedContent)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeSingle { content ->
                aggregatedContent = content
                updateAggregatedContent(
                    programInfo = programInfo,
                    recordingInfo = mobileRecordingPresenter.recordingInfo,
                    selectedChannelData = selectedChannelData,
                    aggregatedContent = aggregatedContent,
                    programProgress = currentProgress
                )
            }
            .addTo(disposables)
    }

    override fun setRecordingButtonActivated(activated: Boolean) {
        view?.setRecordingButtonActivated(activated)
    }

    override fun setRecordingButtonIconFont(iconFont: Int) {
        view?.setRecordingButtonIconFont(iconFont)
    }

    override fun setRecordingButtonText(text: Int) {
        view?.setRecordingButtonText(text)
    }

    override fun setRecordingButtonVisibility(visibility: Int) {
        view?.setRecordingButtonVisibility(visibility)
    }

    // Routes through the local setter using View.GONE.
    override fun hideRecordingButton() {
        setRecordingButtonVisibility(View.GONE)
    }

    // The elvis fallback applies only on null, so a non-null program seriesId, even 0, is used
    // without consulting the recording. Series id and cid are resolved separately and can come
    // from different sources. Both must be present to open the series.
    fun onSeriesClicked() {
        val seriesId = programInfo?.seriesId ?: mobileRecordingPresenter.recordingInfo?.seriesId ?: 0
        val cid = programInfo?.cid ?: mobileRecordingPresenter.recordingInfo?.cid
        if (seriesId > 0 && !cid.isNullOrBlank()) {
            view?.showTimeRange(cid, seriesId)
        }
    }

    // Uses the same seriesId derivation as onSeriesClicked, and shows the indicator only for a
    // positive id.
    fun updateSeriesVisibility(programInfo: ProgramInfo?, recordingInfo: RecordingInfo?) {
        val seriesId = programInfo?.seriesId ?: recordingInfo?.seriesId ?: 0
        view?.setLiveIndicator(seriesId > 0)
    }

    override fun setBadgeVisibility(icon: Int) {
        view?.setExpirationLabelVisibility(icon)
    }

    // A known channel gets its 84x48 logo on black. Otherwise the video's brand logo is used if
    // the URL is non-empty. With neither, the view is left unchanged.
    fun updateChannelLogo(channelData: ChannelData?) {
        val view = view ?: return
        if (channelData != null) {
            view.showSubtitle(
                channelLogoUriFactory.getLogoUri(channelData, ChannelData.LOGO_84X48, LogoBackColor.BLACK, false)
            )
        } else {
            val video = avodVideo
            if (video != null) {
                val logoUrl = zapiImageUrlFactory.getBrandLogoUrl(video.brandLogoToken, ImageOptions.Logo(true))
                if (!logoUrl.isNullOrEmpty()) {
                    view.showSubtitle(logoUrl)
                }
            }
        }
    }

    // Uses the avodVideo field, not a parameter. The watch button state goes to setRatingInfo,
    // together with the replay and live button visibilities.
    fun updateAggregatedContent(
        programInfo: ProgramInfo?,
        recordingInfo: RecordingInfo?,
        selectedChannelData: ChannelData?,
        aggregatedContent: List<AggregatedContent>,
        programProgress: ProgramProgress?
    ) {
        val view = view ?: return
        val state = getWatchButtonsStateUseCase.createViewState(
            programInfo, recordingInfo, selectedChannelData, avodVideo, null, aggregatedContent, programProgress
        )
        view.setRatingInfo(state.watchButton)
        view.setReplayButtonVisible(state.replayButtonVisible)
        view.setWatchLiveButtonVisible(state.watchLiveButtonVisible)
    }

    // Type 0 skips images. Each non-null URL is sent to the view in turn (program, then recording,
    // then video), so later sources arrive after earlier ones.
    fun updateImages(programInfo: ProgramInfo?, recordingInfo: RecordingInfo?) {
        if (contentType == 0) {
            return
        }
        if (programInfo != null) {
            showImage(zapiImageUrlFactory.getImageUrl(programInfo.imageToken, ImageSize.DETAIL_HIGH))
        }
        if (recordingInfo != null) {
            showImage(zapiImageUrlFactory.getImageUrl(recordingInfo.imageToken, ImageSize.DETAIL_HIGH))
        }
        val video = avodVideo
        if (video != null) {
            showImage(zapiImageUrlFactory.getImageUrl(video.imageToken, ImageSize.DETAIL_HIGH))
        }
    }

    // The interface members from here on have no effect here, and isExpiringSoon reports false
    // regardless of state.
    override fun isExpiringSoon(): Boolean = false

    override fun onRecordingsReloaded() {}

    override fun hideRecordings() {}

    override fun showEmptyState() {}

    override fun showExpired() {}

    companion object {
        /**
         * Log tag used by onShowError.
         */
        private val TAG: String = ProgramDetailPresenter::class.java.simpleName
    }
}
