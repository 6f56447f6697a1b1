// A local stand-in for Google's cast session on the test device: the session with the stand-in device, as the cast framework hands it to the app.
package castdevice;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * The CastSession the session manager reports while the device is connected. The framework's own session talks to
 * Google Play services' cast module; this one hands each call to {@link CastDeviceStandIn}. It is made without running
 * the framework's constructor ({@link CastDeviceStandIn#newSession}), so it keeps no state of its own.
 */
final class DeviceSession extends CastSession {
    private DeviceSession() {
        super(null, null, null, null, null);
    }

    @Override
    public boolean isConnected() {
        return CastDeviceStandIn.isConnected() && CastDeviceStandIn.currentSession() == this;
    }

    @Override
    public boolean isConnecting() {
        return CastDeviceStandIn.isConnecting();
    }

    @Override
    public RemoteMediaClient getRemoteMediaClient() {
        return CastDeviceStandIn.mediaClient();
    }

    @Override
    public CastDevice getCastDevice() {
        return CastDeviceStandIn.device();
    }

    @Override
    public Cast.ApplicationConnectionResult getApplicationConnectionResult() {
        String sessionId = CastDeviceStandIn.sessionId();
        return new Cast.ApplicationConnectionResult() {
            @Override
            public ApplicationMetadata getApplicationMetadata() {
                return null;
            }

            @Override
            public String getApplicationStatus() {
                return CastDeviceStandIn.RECEIVER_STATUS;
            }

            @Override
            public String getSessionId() {
                return sessionId;
            }

            // each session starts the receiver app anew
            @Override
            public boolean getWasLaunched() {
                return true;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        };
    }

    @Override
    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
        CastDeviceStandIn.addMessageCallback(namespace, callback);
    }

    @Override
    public void removeMessageReceivedCallbacks(String namespace) {
        CastDeviceStandIn.removeMessageCallback(namespace);
    }

    @Override
    public void addCastListener(Cast.Listener listener) {
        CastDeviceStandIn.addCastListener(listener);
    }

    @Override
    public void removeCastListener(Cast.Listener listener) {
        CastDeviceStandIn.removeCastListener(listener);
    }

    @Override
    public PendingResult<Status> sendMessage(String namespace, String message) {
        CastDeviceStandIn.message(namespace, message);
        return new DeviceAnswer<>(Status.RESULT_SUCCESS);
    }
}
