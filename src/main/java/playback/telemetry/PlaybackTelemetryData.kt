/*
 * Collects playback telemetry events into a queue that Gson serializes as v plus the events list,
 * leaving out every @Transient field. Each on-method builds a TelemetryEvent stamped with the
 * session id, current sequence and time, copies in a StatusData snapshot where given, and passes
 * it to addEvent. Events are kept only while telemetry is enabled and a publicId is set, so
 * onNewSession must run first after construction or reset. onWatchReceived rewrites the enabled
 * flag and csid, the track methods remember the last track to skip repeats, and reset starts a new
 * session.
 */
package playback.telemetry

import com.google.gson.annotations.SerializedName
import logging.Logger

class PlaybackTelemetryData(
    @Transient private var sequence: Int = 0
) {

    @SerializedName("v")
    private var apiVersion: Int = 1

    @Transient
    private var telemetryEnabled: Boolean = true

    @Transient
    private var publicId: String? = null

    @Transient
    private var csid: String? = null

    @Transient
    private var watchId: String? = null

    @Transient
    private var subtitlesTrack: String? = null

    @Transient
    private var audioLanguage: String? = null

    @Transient
    private var audioCodecs: String? = null

    /**
     * Sent as psid on every event; only reset replaces it, so all events between resets share one
     * value.
     */
    @Transient
    private var playbackSessionId: String = TrackSelectionUtils.generateUniqueId()

    @SerializedName("events")
    val events: MutableList<TelemetryEvent> = ArrayList()

    val isTelemetryEnabled: Boolean get() {
        return telemetryEnabled
    }

    fun getPlaybackSessionId(): String {
        return playbackSessionId
    }

    fun getWatchId(): String? {
        return watchId
    }

    val isEventQueueEmpty: Boolean get() {
        return events.isNotEmpty()
    }

    /**
     * Shared filter for every event: drops it while telemetry is disabled or before onNewSession
     * has set a non-empty publicId, otherwise stamps public_id and, when known, csid, then queues
     * it.
     */
    private fun addEvent(event: TelemetryEvent) {
        if (!telemetryEnabled) {
            Logger.logDebug(LogTag.getTag(), "Discarding event because telemetry is disabled")
            return
        }

        if (publicId == null || publicId!!.isEmpty()) {
            Logger.logDebug(LogTag.getTag(), "Discarding event because publicId is null or empty")
            return
        }

        if (csid != null) {
            event.setCsid(csid!!)
        }

        event.setPublicId(publicId!!)
        events.add(event)
        // Advanced only for queued events, so a dropped event leaves no gap: kept events 0 and 1,
        // then a rejected one, and the next kept event is also numbered 2.
        sequence++
    }

    /**
     * Builds an event from the current sequence, adds status keys when a snapshot is given, and
     * hands it to addEvent; used by every event type that carries no extra data.
     */
    private fun recordEvent(
        eventName: String,
        eventPointTime: Long = System.currentTimeMillis(),
        statusData: StatusData? = null
    ) {
        val event = TelemetryEvent(eventName, playbackSessionId, sequence, eventPointTime)
        statusData?.let { event.applyStatus(it) }
        addEvent(event)
    }

    fun onQualityChanged(
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        recordEvent("QUALITY_CHANGED", eventPointTime, statusData)
    }

    /**
     * Starts a fresh session with a new psid, sequence 0 and telemetry re-enabled; publicId is
     * cleared, so events are dropped until onNewSession runs again, while csid keeps its value
     * until onWatchReceived sets it.
     */
    fun reset() {
        events.clear()
        playbackSessionId = TrackSelectionUtils.generateUniqueId()
        publicId = null
        watchId = null
        sequence = 0
        telemetryEnabled = true
        subtitlesTrack = null
        audioLanguage = null
        audioCodecs = null
    }

    fun onSeeking(statusData: StatusData?, eventPointTime: Long = System.currentTimeMillis()) {
        recordEvent("SEEKING", eventPointTime, statusData)
    }

    /**
     * Sets the flag directly; onWatchReceived and reset also overwrite it.
     */
    fun setTelemetryEnabled(enabled: Boolean) {
        this.telemetryEnabled = enabled
    }

    fun onStatus(data: StatusData, eventPointTime: Long) {
        recordEvent("STATUS", eventPointTime, data)
    }

    fun onAudioTrackChanged(
        language: String?,
        codecs: String?,
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        // A repeat is skipped only when both language and codecs match the stored pair; the pair
        // is stored before addEvent, so a change seen while events are being dropped is not sent
        // later.
        if (audioLanguage == language && audioCodecs == codecs) {
            return
        }
        audioLanguage = language
        audioCodecs = codecs

        Logger.logDebug(LogTag.getTag(), "Audio track changed: $language, codecs: $codecs")
        val event = TelemetryEvent("TRACK_AUDIO_CHANGED", playbackSessionId, sequence, eventPointTime)
        // A null or empty language is sent as UNKNOWN; codec is added only when non-empty.
        event.data["language"] = if (language.isNullOrEmpty()) "UNKNOWN" else language
        if (!codecs.isNullOrEmpty()) {
            event.data["codec"] = codecs
        }
        statusData?.let { event.applyStatus(it) }
        addEvent(event)
    }

    fun onSubtitlesTrackChanged(
        language: String?,
        codecs: String?,
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        // Only language is compared, so a change of codecs alone sends nothing; a null or empty
        // language is sent as an empty string.
        if (subtitlesTrack == language) {
            return
        }
        subtitlesTrack = language

        Logger.logDebug(LogTag.getTag(), "Subtitles track changed: $language, codecs: $codecs")
        val event = TelemetryEvent("TRACK_SUBTITLES_CHANGED", playbackSessionId, sequence, eventPointTime)
        event.data["language"] = if (language.isNullOrEmpty()) "" else language
        if (!codecs.isNullOrEmpty()) {
            event.data["codec"] = codecs
        }
        statusData?.let { event.applyStatus(it) }
        addEvent(event)
    }

    fun onVolumeChanged(
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        recordEvent("VOLUME_CHANGED", eventPointTime, statusData)
    }

    fun onWatchReceived(
        csid: String?,
        watchId: String?,
        telemetryDebug: Boolean?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        this.csid = csid
        this.watchId = watchId
        // Telemetry stays on only when telemetryDebug is exactly true and watchId is non-empty, a
        // null flag counting as false; since this runs first, WATCH_RECEIVED itself is dropped
        // when telemetry turns off.
        this.telemetryEnabled = java.lang.Boolean.TRUE == telemetryDebug && !watchId.isNullOrEmpty()

        recordEvent("WATCH_RECEIVED", eventPointTime)
    }

    fun onWatchSent(eventPointTime: Long) {
        recordEvent("WATCH_SENT", eventPointTime)
    }

    fun onBuffering(
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        recordEvent("BUFFERING", eventPointTime, statusData)
    }

    /**
     * Empties the queue but keeps the session id and sequence, so numbering carries on: after
     * events 0 to 4 are cleared, the next one is 5.
     */
    fun clearEvents() {
        events.clear()
    }

    fun onDroppedFrames(
        droppedFramesCount: Int,
        droppedFramesPeriod: Long,
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        val event = TelemetryEvent("DROPPED_FRAMES", playbackSessionId, sequence, eventPointTime)
        event.data["dropped_frames"] = droppedFramesCount
        event.data["elapsed_ms"] = droppedFramesPeriod

        statusData?.let { event.applyStatus(it) }
        addEvent(event)
    }

    fun onError(
        errorMessage: String,
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        val event = TelemetryEvent("ERROR", playbackSessionId, sequence, eventPointTime)
        // err_type is always UNKNOWN; the message goes out as err_payload.
        event.data["err_type"] = "UNKNOWN"
        event.data["err_payload"] = errorMessage

        statusData?.let { event.applyStatus(it) }
        addEvent(event)
    }

    fun onEnded(
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        recordEvent("ENDED", eventPointTime, statusData)
    }

    fun onNewSession(
        appVersion: String,
        appId: String,
        exoPlayerVersion: String,
        androidDeviceType: String,
        androidSdkVersion: String,
        publicId: String,
        deviceName: String,
        eventPointTime: Long
    ) {
        // publicId is set before addEvent, so NEW_SESSION can pass the filter itself, provided the
        // id is non-empty and telemetry is enabled.
        this.publicId = publicId

        val event = TelemetryEvent("NEW_SESSION", playbackSessionId, sequence, eventPointTime)
        event.data["player_name"] = "exoPlayer"
        event.data["player_ver"] = exoPlayerVersion
        event.data["app_tid"] = appId
        event.data["app_ver"] = appVersion
        event.data["device_os"] = androidDeviceType
        event.data["device_os_ver"] = androidSdkVersion
        event.data["device_name"] = deviceName

        addEvent(event)
    }

    fun onPause(
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        recordEvent("PAUSE", eventPointTime, statusData)
    }

    fun onPlay(
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        recordEvent("PLAY", eventPointTime, statusData)
    }

    fun onReady(
        statusData: StatusData?,
        eventPointTime: Long = System.currentTimeMillis()
    ) {
        recordEvent("READY", eventPointTime, statusData)
    }

    fun onPlaying(statusData: StatusData?, eventPointTime: Long = System.currentTimeMillis()) {
        recordEvent("PLAYING", eventPointTime, statusData)
    }
}
