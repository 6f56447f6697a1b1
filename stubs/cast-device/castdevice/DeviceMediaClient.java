// A local stand-in for Google's cast session on the test device: the remote media client of a session with the stand-in device.
package castdevice;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * The session's RemoteMediaClient: what it loads and the play, pause, seek, track and stop requests it sends go to the
 * device's player ({@link CastDeviceStandIn}), and it reports the device's status. Made, like {@link DeviceSession},
 * without the framework's constructor.
 */
final class DeviceMediaClient extends RemoteMediaClient {
    private DeviceMediaClient() {
        super(null);
    }

    @Override
    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
        CastDeviceStandIn.load(request);
        return answer();
    }

    @Override
    public PendingResult<MediaChannelResult> play() {
        CastDeviceStandIn.play();
        return answer();
    }

    @Override
    public PendingResult<MediaChannelResult> pause() {
        CastDeviceStandIn.pause();
        return answer();
    }

    @Override
    public PendingResult<MediaChannelResult> stop() {
        CastDeviceStandIn.stop();
        return answer();
    }

    @Override
    public PendingResult<MediaChannelResult> seek(long position) {
        CastDeviceStandIn.seek(position);
        return answer();
    }

    @Override
    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        CastDeviceStandIn.setActiveTracks(trackIds);
        return answer();
    }

    @Override
    public void registerCallback(Callback callback) {
        CastDeviceStandIn.addMediaCallback(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        CastDeviceStandIn.removeMediaCallback(callback);
    }

    @Override
    public MediaStatus getMediaStatus() {
        return CastDeviceStandIn.mediaStatus();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return CastDeviceStandIn.mediaInfo();
    }

    @Override
    public int getPlayerState() {
        return CastDeviceStandIn.playerState();
    }

    @Override
    public int getIdleReason() {
        return CastDeviceStandIn.idleReason();
    }

    @Override
    public boolean isPlaying() {
        return CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    @Override
    public boolean isBuffering() {
        return CastDeviceStandIn.playerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    @Override
    public boolean hasMediaSession() {
        return CastDeviceStandIn.hasMedia();
    }

    @Override
    public boolean isLiveStream() {
        MediaInfo media = CastDeviceStandIn.mediaInfo();
        return media != null && media.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    @Override
    public long getApproximateStreamPosition() {
        return CastDeviceStandIn.position();
    }

    @Override
    public long getStreamDuration() {
        MediaInfo media = CastDeviceStandIn.mediaInfo();
        return media == null ? 0 : media.getStreamDuration();
    }

    /**
     * Every request gets a result that has already completed with success, no media error and no
     * custom data, so callbacks and transforms run at once; the library's client completes its
     * result only once the receiver answers.
     */
    private static PendingResult<MediaChannelResult> answer() {
        return new DeviceAnswer<>(new MediaChannelResult() {
            @Override
            public MediaError getMediaError() {
                return null;
            }

            @Override
            public JSONObject getCustomData() {
                return null;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
    }
}
