package com.lanvonex.core.player

import android.annotation.SuppressLint
import android.net.Uri
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.lanvonex.core.model.WatchTrackingInfo
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Seconds
import util.KeyValuePair
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.LinkedList
import java.util.Queue

/*
    This class is listening the download events and collect the required data to measure the latency
    from the content recording to the video chunk receive by the player.
    It intercepts the transfer of each video chunk and saves the timestamp based on the filename, then
    the player could get the rest of the data when it get the event message with metadata and send all
    the data to the API.
 */
class LatencyMeasurer(private val httpClient : OkHttpClient,
                      val trackingInfo: WatchTrackingInfo) : TransferListener, AnalyticsListener, MetadataOutput {
    companion object {
        private val TAG : String = LatencyMeasurer::class.java.simpleName
    }

    // Dictionary of chunks downloaded in progress, those are the video chunks only.
    private val pendingChunks : MutableMap<String, Long> = mutableMapOf()
    // Queue of measured chunks: the timestamp parsed from the uri and the time its download completed
    private val chunkQueue : Queue<KeyValuePair<Long, Long>> = LinkedList()
    // Record time of the last chunk selected for measurement
    var lastChunkTime : DateTime = DateTime(0)
        private set
    private lateinit var player : SimpleExoPlayer

    /** Measures the latency of what [player] plays: its analytics events and its stream metadata. */
    fun attach(player: SimpleExoPlayer) {
        this.player = player
        player.addAnalyticsListener(this)
        player.addMetadataOutput(this)
    }

    /*
    Parse the tms timestamp from the uri, or return `null` if it could not find one.
    */
    @SuppressLint("DefaultLocale")
    private fun parseTimestamp(uri: Uri) : Long? {
        // first check the ts_ prefix,
        // then check if there is a numeric value
        val lowerUri = uri.toString().lowercase()
        val timeStampPrefix = "ts_"

        val timeStampIdx = lowerUri.indexOf(timeStampPrefix)

        return if (timeStampIdx >= 0) {
            val index = timeStampIdx + timeStampPrefix.length
            var length = 0
            while (lowerUri.length > index + length &&
                lowerUri[index + length].isDigit()) length++
            if (length == 13) {
                lowerUri.substring(index, index + length).toLongOrNull()
            } else {
                null
            }

        } else {
            null
        }
    }

    private fun isVideoChunk(source: DataSource) : Boolean {
        val isAudioChunk = source.uri?.lastPathSegment?.contains("audio")
        if (isAudioChunk != null && isAudioChunk) {
           return false
        }
        val headers = source.responseHeaders
        val chunkType = headers?.get("Content-Type")
        if (chunkType != null) {
            return chunkType.contains("video/mp4")
        }

        return false
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isNetwork) {
            return
        }

        val httpUri = source.uri ?: return
        val timestamp = parseTimestamp(httpUri) ?: return
        val recordTime = DateTime(timestamp, DateTimeZone.UTC)
        val timeDiff = Seconds.secondsBetween(lastChunkTime, recordTime)

        // only enqueue pendingChunks for each X seconds defined by trackingInfo.latencyMeasurementIntervalSec
        if (timeDiff.seconds > trackingInfo.latencyMeasurementIntervalSec &&
            isVideoChunk(source)) {
            val lastPathSegment = httpUri.lastPathSegment
            if (lastPathSegment != null && lastPathSegment.isNotEmpty()) {
                pendingChunks[httpUri.lastPathSegment?:""] = 0
                httpUri.lastPathSegment?.let { pendingChunks[it] = 0 }
                lastChunkTime = recordTime
            }
        }
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {}

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        recordChunkCompletion(dataSpec.uri, isNetwork)
    }

    override fun onMetadata(metadata: Metadata) {
        // fails when no player has been attached yet
        player
        if (chunkQueue.isEmpty() || metadata.length() == 0) {
            return
        }

        val playStartTs = DateTime(DateTimeZone.UTC).millis
        val playerBufferDuration = player.bufferedPosition

        val item = metadata.get(0)
        if (item is EventMessage && item.messageData.isNotEmpty()) {
            val properties = String(item.messageData, StandardCharsets.UTF_8)
                .let { if (it.first() == '\u0000') it.drop(1) else it }
                .split("_")
            if (properties.size >= 7 && properties[6].length == 13) {
                // The seventh field is matched against the queued chunk timestamps
                // after dropping its first two characters and appending "00"
                val downloadTimeStampMs =  properties[6].drop(2) + "00"
                val ts = downloadTimeStampMs.toLongOrNull()
                var segment = chunkQueue.peek()
                while (ts != null  && segment != null && ts > segment.first ) {
                    chunkQueue.poll()
                    segment = chunkQueue.peek()
                }
                if (segment != null) {
                    if (ts != null && ts < segment.first) {
                        return
                    } else if (ts == segment.first) {
                        chunkQueue.poll()
                        sendLatencyData(LatencyData(
                            recordStartTs = properties[0],
                            recordEndTs = properties[1],
                            transcodeStartTs = properties[2],
                            transcodeEndTs = properties[3],
                            packageEndTs = properties[4],
                            downloadEndTs = segment.second,
                            playStartTs = playStartTs,
                            playerBufferDuration = playerBufferDuration))
                    }
                }
            }
        }
    }

    fun recordChunkCompletion(uri: Uri?, isComplete: Boolean) {
        if (!isComplete)
            return
        if (uri == null)
            return

        val recordTime = parseTimestamp(uri) ?: return
        val lastPathSegment = uri.lastPathSegment
        if (lastPathSegment != null
            && lastPathSegment.isNotEmpty()
            && pendingChunks.containsKey(uri.lastPathSegment)) {
            uri.lastPathSegment?.let { pendingChunks.remove(it) }
            chunkQueue.add(KeyValuePair(recordTime, DateTime(DateTimeZone.UTC).millis))
            Logger.logInfo(TAG, "Video chunk queued for latency measurement with ts: ${recordTime} " +
                    "url: ${uri} completed at: ${DateTime(DateTimeZone.UTC).millis}")
        }
    }

    fun sendLatencyData(data: LatencyData) {
        val requestUrlBuilder = trackingInfo.eventPixel.toHttpUrl().newBuilder()
        requestUrlBuilder?.let {
            it.addQueryParameter("event_type","LIVE_LATENCY")
            it.addQueryParameter("record_start", data.recordStartTs)
            it.addQueryParameter("record_end", data.recordEndTs)
            it.addQueryParameter("transcode_start", data.transcodeStartTs)
            it.addQueryParameter("transcode_end", data.transcodeEndTs)
            it.addQueryParameter("package_end", data.packageEndTs)
            it.addQueryParameter("download_end", data.downloadEndTs.toString())
            it.addQueryParameter("play_start", data.playStartTs.toString())
            it.addQueryParameter("video_buffer", data.playerBufferDuration.toString())
            it.addQueryParameter("device_time", DateTime(DateTimeZone.UTC).millis.toString())
            val requestUrl = it.build().toString()

            val request = Request.Builder()
                .url(requestUrl)
                .build()

            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.logInfo(TAG, "Error sending the measure data: ${e.localizedMessage}")
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        Logger.logInfo(TAG, "Measure data sent correctly: "+call.request().url)
                    } else {
                        Logger.logInfo(TAG, "Error sending the measure data: ${response.code}")
                    }

                    response.close()
                }
            })
        }
    }

    fun attachPlayer(player: SimpleExoPlayer?) {
        if (player != null) {
            this.player = player
            player.addAnalyticsListener(this)
            player.addMetadataOutput(this)
        }
    }
}
