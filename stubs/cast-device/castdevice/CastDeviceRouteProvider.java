// A local stand-in for a Google Cast device on the test network: the media route Google Play services' cast provider would publish for it.
package castdevice;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDiscoveryRequest;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/**
 * The device's route: a remote-playback TV route with the cast categories and the CastDevice in its extras, published
 * when the app first scans for devices. Its controller connects the device's session when the route is selected and
 * disconnects it when unselected; the route reports itself connecting until the session has started.
 */
final class CastDeviceRouteProvider extends MediaRouteProvider {
    private final CastDevice device;
    private boolean selected;

    CastDeviceRouteProvider(Context context) {
        super(context);
        device = ReflectionHelpers.callConstructor(CastDevice.class,
                ClassParameter.from(String.class, CastDeviceStandIn.DEVICE_ID), ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, CastDeviceStandIn.DEVICE_NAME), ClassParameter.from(String.class, "Chromecast"),
                ClassParameter.from(String.class, "1.56"), ClassParameter.from(int.class, 8009),
                ClassParameter.from(List.class, null), ClassParameter.from(int.class, CastDevice.CAPABILITY_VIDEO_OUT | CastDevice.CAPABILITY_AUDIO_OUT),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null), ClassParameter.from(byte[].class, null),
                ClassParameter.from(String.class, null), ClassParameter.from(boolean.class, false));
    }

    /** The device answers the app's first scan for devices: its route is published once the scan has gone out. */
    @Override
    public void onDiscoveryRequestChanged(MediaRouteDiscoveryRequest request) {
        if (request != null && getDescriptor() == null) {
            new Handler(Looper.getMainLooper()).post(() -> publish(false));
        }
    }

    CastDevice device() {
        return device;
    }

    /** Publishes the route, connected or not (connecting while it is selected and the session has not started). */
    void publish(boolean sessionConnected) {
        IntentFilter cast = new IntentFilter();
        cast.addCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID));
        cast.addCategory("com.google.android.gms.cast.CATEGORY_CAST");
        IntentFilter remote = new IntentFilter();
        remote.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
        remote.addAction(MediaControlIntent.ACTION_PLAY);
        Bundle extras = new Bundle();
        device.putInBundle(extras);
        int state = !selected ? MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED
                : sessionConnected ? MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED : MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING;
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(CastDeviceStandIn.DEVICE_ID, CastDeviceStandIn.DEVICE_NAME)
                .setDescription(sessionConnected ? CastDeviceStandIn.RECEIVER_STATUS : null)
                .addControlFilter(cast)
                .addControlFilter(remote)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE)
                .setVolumeMax(20)
                .setVolume(10)
                .setEnabled(true)
                .setConnectionState(state)
                .setExtras(extras)
                .build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    @Override
    public RouteController onCreateRouteController(@NonNull String routeId) {
        if (!CastDeviceStandIn.DEVICE_ID.equals(routeId)) {
            return null;
        }
        return new RouteController() {
            @Override
            public void onSelect() {
                selected = true;
                CastDeviceStandIn.connect();
                publish(false);
            }

            @Override
            public void onUnselect(int reason) {
                selected = false;
                CastDeviceStandIn.disconnect();
            }
        };
    }
}
