// A local stand-in for a Google Cast device on the test network and the receiver app it runs: its route, its session and the media it plays.
package castdevice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One cast device in the living room ("Salon TV") and the receiver app the sender starts on it. The cast framework's
 * shadows ({@link CastFrameworkShadows}) hand it what the app asks of Google's cast session: the device's route is
 * published to the app's MediaRouter when the CastContext is created (as Google Play services' cast route provider
 * does); selecting it connects a session (the session manager's listeners hear it start), unselecting it or ending
 * the session disconnects it. The remote media client's load, play, pause, seek, track and stop requests change what
 * the device plays; its status (player state, position moving on the device's clock while playing, active tracks)
 * is reported to the client's callbacks, on the main looper, as the device's answers arrive.
 */
public final class CastDeviceStandIn {
    public static final String DEVICE_ID = "cast-device-salon";
    public static final String DEVICE_NAME = "Salon TV";
    /** What the device's route says of itself while its receiver app runs. */
    public static final String RECEIVER_STATUS = "TV Play";
    private static final String SESSION_ID = "cast-session-";

    /** A load request the receiver was sent: its media and the custom data the app built. */
    public record Load(MediaInfo media, JSONObject customData, boolean autoplay, long position) {
        public String title() {
            return media.getMetadata() == null ? null : media.getMetadata().getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE);
        }
    }

    private static CastContext castContext;
    private static Context appContext;
    private static SessionManager sessionManager;
    private static CastOptions options;
    private static CastDeviceRouteProvider routeProvider;
    private static CastSession session;
    private static DeviceMediaClient mediaClient;
    private static int sessionCount;
    private static boolean connected;
    private static CredentialsData credentials;
    private static final List<SessionManagerListener<Session>> sessionListeners = new CopyOnWriteArrayList<>();
    private static final List<RemoteMediaClient.Callback> mediaCallbacks = new CopyOnWriteArrayList<>();
    private static final Map<String, com.google.android.gms.cast.Cast.MessageReceivedCallback> messageCallbacks = new LinkedHashMap<>();
    private static final List<com.google.android.gms.cast.Cast.Listener> castListeners = new CopyOnWriteArrayList<>();
    private static final List<Load> loads = new ArrayList<>();
    private static final List<String> messages = new ArrayList<>();

    private static Load current;
    private static int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private static int idleReason = MediaStatus.IDLE_REASON_NONE;
    private static long positionAt;
    private static long positionSince;
    private static long[] activeTracks = new long[0];

    private CastDeviceStandIn() {
    }

    /**
     * Ends the device's session, takes its route off the app's router and clears it; the next start of the app finds it
     * anew. A test calls it when it ends, while its app is still there.
     */
    public static synchronized void reset() {
        if (routeProvider != null) {
            MediaRouter router = MediaRouter.getInstance(routeProvider.getContext());
            if (router.getSelectedRoute().getProviderInstance() == routeProvider) {
                router.getDefaultRoute().select();
            }
            router.removeProvider(routeProvider);
        }
        forget();
    }


    private static synchronized void forget() {
        castContext = null;
        appContext = null;
        sessionManager = null;
        options = null;
        routeProvider = null;
        session = null;
        mediaClient = null;
        connected = false;
        credentials = null;
        sessionListeners.clear();
        mediaCallbacks.clear();
        messageCallbacks.clear();
        castListeners.clear();
        loads.clear();
        messages.clear();
        clearMedia(MediaStatus.IDLE_REASON_NONE);
    }

    /** The media the receiver was asked to load, in order. */
    public static synchronized List<Load> loads() {
        return List.copyOf(loads);
    }

    /** The messages the app sent on its own namespace. */
    public static synchronized List<String> messages() {
        return List.copyOf(messages);
    }

    public static boolean isConnected() {
        return connected;
    }

    static boolean isConnecting() {
        return session != null && !connected;
    }

    public static int playerState() {
        return playerState;
    }

    /** The receiver's playback position in milliseconds. */
    public static long position() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING
                ? positionAt + SystemClock.uptimeMillis() - positionSince : positionAt;
    }

    public static long[] activeTracks() {
        return activeTracks.clone();
    }

    public static CredentialsData credentials() {
        return credentials;
    }

    // --- the cast framework's side, called by the shadows ---

    /** The app's CastContext: its options from the OptionsProvider the manifest names; the device's route joins the app's MediaRouter. */
    static synchronized CastContext castContext(Context context) {
        Context app = context.getApplicationContext();
        if (castContext != null && app != appContext) {
            // another start of the app (the next test's): the device forgets the app it served
            forget();
        }
        if (castContext == null) {
            appContext = app;
            options = optionsOf(app);
            castContext = ReflectionHelpers.callConstructor(CastContext.class,
                    ClassParameter.from(Context.class, app), ClassParameter.from(CastOptions.class, options),
                    ClassParameter.from(List.class, new ArrayList<>()),
                    ClassParameter.from(ReflectionHelpers.loadClass(CastContext.class.getClassLoader(), "com.google.android.gms.internal.cast.zzaj"), null));
            sessionManager = ReflectionHelpers.callConstructor(SessionManager.class,
                    ClassParameter.from(ReflectionHelpers.loadClass(SessionManager.class.getClassLoader(), "com.google.android.gms.cast.framework.zzal"), null),
                    ClassParameter.from(Context.class, app));
            // the router is used on the main thread only, as the framework's route provider is registered there
            Runnable register = () -> {
                routeProvider = new CastDeviceRouteProvider(app);
                MediaRouter.getInstance(app).addProvider(routeProvider);
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                register.run();
            } else {
                post(register);
            }
        }
        return castContext;
    }

    static CastContext castContext() {
        return castContext;
    }

    static SessionManager sessionManager() {
        return sessionManager;
    }

    static CastOptions options() {
        return options;
    }

    static void setCredentials(CredentialsData data) {
        credentials = data;
    }

    static void addSessionListener(SessionManagerListener<Session> listener) {
        if (!sessionListeners.contains(listener)) {
            sessionListeners.add(listener);
        }
    }

    static void removeSessionListener(SessionManagerListener<Session> listener) {
        sessionListeners.remove(listener);
    }

    static CastSession currentSession() {
        return connected ? session : null;
    }

    static RemoteMediaClient mediaClient() {
        return connected ? mediaClient : null;
    }

    /**
     * Makes a session or its media client without the framework's constructors, which start the connection to Google
     * Play services' cast module (not on the test host): each call they get is overridden.
     */
    static <T> T newSession(Class<T> type) {
        try {
            java.lang.reflect.Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sessionId() {
        return SESSION_ID + sessionCount;
    }

    static CastDevice device() {
        return routeProvider == null ? null : routeProvider.device();
    }

    /** The device's route was selected: the receiver app is started and the session connects. */
    static void connect() {
        if (session != null) {
            return;
        }
        sessionCount++;
        session = newSession(DeviceSession.class);
        mediaClient = newSession(DeviceMediaClient.class);
        CastSession starting = session;
        for (SessionManagerListener<Session> listener : sessionListeners) {
            listener.onSessionStarting(starting);
        }
        post(() -> {
            if (session != starting) {
                return;
            }
            connected = true;
            routeProvider.publish(true);
            for (SessionManagerListener<Session> listener : sessionListeners) {
                listener.onSessionStarted(starting, sessionId());
            }
        });
    }

    /** The route was unselected or the session ended: the receiver app stops and the session disconnects. */
    static void disconnect() {
        CastSession ending = session;
        if (ending == null) {
            return;
        }
        for (SessionManagerListener<Session> listener : sessionListeners) {
            listener.onSessionEnding(ending);
        }
        session = null;
        connected = false;
        clearMedia(MediaStatus.IDLE_REASON_NONE);
        mediaCallbacks.clear();
        messageCallbacks.clear();
        castListeners.clear();
        if (routeProvider != null) {
            routeProvider.publish(false);
        }
        post(() -> {
            for (SessionManagerListener<Session> listener : sessionListeners) {
                listener.onSessionEnded(ending, 0);
            }
        });
    }

    /** The session ends from the sender's side: the device's route is unselected as the framework does. */
    static void endSession() {
        MediaRouter router = routeProvider == null ? null : MediaRouter.getInstance(routeProvider.getContext());
        if (router != null && !router.getSelectedRoute().isDefault()) {
            router.getDefaultRoute().select();
        } else {
            disconnect();
        }
    }

    static void addMessageCallback(String namespace, com.google.android.gms.cast.Cast.MessageReceivedCallback callback) {
        messageCallbacks.put(namespace, callback);
    }

    static void removeMessageCallback(String namespace) {
        messageCallbacks.remove(namespace);
    }

    static void addCastListener(com.google.android.gms.cast.Cast.Listener listener) {
        castListeners.add(listener);
    }

    static void removeCastListener(com.google.android.gms.cast.Cast.Listener listener) {
        castListeners.remove(listener);
    }

    static synchronized void message(String namespace, String message) {
        messages.add(message);
    }

    static void addMediaCallback(RemoteMediaClient.Callback callback) {
        mediaCallbacks.add(callback);
    }

    static void removeMediaCallback(RemoteMediaClient.Callback callback) {
        mediaCallbacks.remove(callback);
    }

    // --- the receiver's media player ---

    static synchronized void load(MediaLoadRequestData request) {
        boolean autoplay = request.getAutoplay() == null || request.getAutoplay();
        long position = Math.max(0, request.getCurrentTime());
        current = new Load(request.getMediaInfo(), request.getCustomData(), autoplay, position);
        loads.add(current);
        activeTracks = request.getActiveTrackIds() == null ? new long[0] : request.getActiveTrackIds();
        positionAt = position;
        positionSince = SystemClock.uptimeMillis();
        playerState = MediaStatus.PLAYER_STATE_BUFFERING;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        statusChanged(true);
        post(() -> setState(autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED));
    }

    static void play() {
        if (current != null) {
            setState(MediaStatus.PLAYER_STATE_PLAYING);
        }
    }

    static void pause() {
        if (current != null) {
            setState(MediaStatus.PLAYER_STATE_PAUSED);
        }
    }

    static void stop() {
        if (current != null) {
            clearMedia(MediaStatus.IDLE_REASON_CANCELED);
            statusChanged(false);
        }
    }

    static void seek(long position) {
        if (current == null) {
            return;
        }
        positionAt = Math.max(0, position);
        positionSince = SystemClock.uptimeMillis();
        statusChanged(false);
    }

    static void setActiveTracks(long[] ids) {
        activeTracks = ids == null ? new long[0] : ids.clone();
        statusChanged(false);
    }

    static MediaInfo mediaInfo() {
        return current == null ? null : current.media();
    }

    static boolean hasMedia() {
        return current != null;
    }

    static int idleReason() {
        return idleReason;
    }

    static MediaStatus mediaStatus() {
        if (!connected) {
            return null;
        }
        long commands = MediaStatus.COMMAND_PAUSE | MediaStatus.COMMAND_SEEK | MediaStatus.COMMAND_EDIT_TRACKS;
        return new MediaStatus(mediaInfo(), current == null ? 0 : loads.size(), 0, 1.0, playerState, idleReason,
                position(), commands, 1.0, false, activeTracks, 0, 0, null, 0, null, false, null, null, null, null);
    }

    private static void setState(int state) {
        positionAt = position();
        positionSince = SystemClock.uptimeMillis();
        playerState = state;
        statusChanged(false);
    }

    private static void clearMedia(int reason) {
        current = null;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        idleReason = reason;
        positionAt = 0;
        activeTracks = new long[0];
    }

    private static void statusChanged(boolean metadata) {
        post(() -> {
            for (RemoteMediaClient.Callback callback : mediaCallbacks) {
                if (metadata) {
                    callback.onMetadataUpdated();
                }
                callback.onStatusUpdated();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static CastOptions optionsOf(Context app) {
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
            OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(app);
        } catch (Exception e) {
            throw new IllegalStateException("The manifest names no usable cast OptionsProvider", e);
        }
    }
}
