// A local stand-in for Google's cast session on the test device: Robolectric shadows that hand the cast framework's calls to CastDeviceStandIn.
package castdevice;

import android.content.Context;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.SessionProvider;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * The shadows a test names in its Robolectric config to put the stand-in device behind the cast framework (Google Play
 * services' cast module does not load on the test host): the shared CastContext is built from the manifest's
 * OptionsProvider and its session manager answers from {@link CastDeviceStandIn}, whose sessions ({@link DeviceSession})
 * and their remote media clients ({@link DeviceMediaClient}) are the device's side.
 */
public final class CastFrameworkShadows {
    private CastFrameworkShadows() {
    }

    @Implements(CastContext.class)
    public static class Context_ {
        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<SessionProvider> providers,
                                       @ClassName("com.google.android.gms.internal.cast.zzaj") Object router) {
        }

        @Implementation
        protected static CastContext getSharedInstance(Context context) {
            return CastDeviceStandIn.castContext(context);
        }

        @Implementation
        protected static CastContext getSharedInstance() {
            return CastDeviceStandIn.castContext();
        }

        @Implementation
        protected SessionManager getSessionManager() {
            return CastDeviceStandIn.sessionManager();
        }

        @Implementation
        protected CastOptions getCastOptions() {
            return CastDeviceStandIn.options();
        }

        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return new MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build();
        }

        @Implementation
        protected int getCastState() {
            CastSession session = CastDeviceStandIn.currentSession();
            return session != null ? CastState.CONNECTED : CastState.NOT_CONNECTED;
        }

        @Implementation
        protected void setLaunchCredentialsData(CredentialsData data) {
            CastDeviceStandIn.setCredentials(data);
        }
    }

    @Implements(SessionManager.class)
    public static class SessionManager_ {
        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.cast.framework.zzal") Object delegate, Context context) {
        }

        @Implementation
        protected void addSessionManagerListener(SessionManagerListener<Session> listener) {
            CastDeviceStandIn.addSessionListener(listener);
        }

        @Implementation
        protected void removeSessionManagerListener(SessionManagerListener<Session> listener) {
            CastDeviceStandIn.removeSessionListener(listener);
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            return CastDeviceStandIn.currentSession();
        }

        @Implementation
        protected Session getCurrentSession() {
            return CastDeviceStandIn.currentSession();
        }

        @Implementation
        protected void endCurrentSession(boolean stopCasting) {
            CastDeviceStandIn.endSession();
        }
    }
}
