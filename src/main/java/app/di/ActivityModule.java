/*
 * Builds per-activity objects around one FragmentActivity passed at construction. The activity
 * itself serves as both Activity and Context, and its support FragmentManager, layout inflater,
 * package manager and ad view are derived from it. Google sign-in is wired in two steps:
 * provideGoogleSignInOptions asks for the email scope, and provideGoogleApiClient uses those
 * options only when the tenant allows Google SSO and Play Services are available. In-app messaging
 * follows a chain: the refresh interval comes from AppConfig and the topic source from the tenant
 * config, and both feed into the messaging manager.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.in_app_messaging.data.MessageTopicsSource;
import com.lanvonex.in_app_messaging.data.RefreshIntervalConfig;
import com.lanvonex.in_app_messaging.manager.InAppMessagingManager;
import com.lanvonex.in_app_messaging.manager.InAppMessagingManagerImpl;

import app.base.DefaultTenantConfig;
import app.core.AppConfig;
import tracking.ZTracker;
import messaging.InAppMessageRepository;
import logging.AppDispatchers;
import logging.Logger;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import bridge.BridgeTracker;

public class ActivityModule {

    /**
     * Log tag used by the connection-failure listener in provideGoogleApiClient.
     */
    public static final String TAG = "i";

    /**
     * Assigned only in the constructor. Every method that returns the activity or builds something
     * from it reads this reference.
     */
    private FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    com.google.android.gms.auth.api.signin.GoogleSignInApi provideActivityDelegate() {
        return com.google.android.gms.auth.api.Auth.GoogleSignInApi;
    }

    Activity provideActivity() {
        return activity;
    }

    Context provideContext() {
        return activity;
    }

    FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    // Returns null unless Google SSO is enabled for the tenant and Play Services are available
    GoogleApiClient provideGoogleApiClient(GoogleSignInOptions signInOptions, DefaultTenantConfig defaultTenantConfig, PlayServicesChecker playServicesChecker) {
        if (defaultTenantConfig.getSsoProviders().contains(SsoProvider.GOOGLE) && playServicesChecker.isAvailable()) {
            // enableAutoManage accepts only a FragmentActivity, which the field provides. It ties
            // the client's connect and disconnect to that activity's lifecycle.
            return new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            // Connection failures are only logged. The client is still returned,
                            // and nothing here retries the connection or tells the user.
                            Logger.logDebug(TAG, "Google Login Connection Failed");
                        }
                    })
                    .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, signInOptions)
                    .build();
        }

        // Callers must handle null. For example, a tenant whose SSO list lacks GOOGLE gets null
        // here even on a device where Play Services are available.
        return null;
    }

    GoogleSignInOptions provideGoogleSignInOptions() {
        return new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
    }

    RefreshIntervalConfig provideInAppMessageData(AppConfig appConfig) {
        Integer intervalMinutes = appConfig.getRefreshIntervalMinutes();
        // A missing interval falls back to the no-argument RefreshIntervalConfig constructor.
        // Otherwise the configured minutes are passed through, so a value of 30 gives new
        // RefreshIntervalConfig(30).
        if (intervalMinutes == null) {
            return new RefreshIntervalConfig();
        } else {
            return new RefreshIntervalConfig(intervalMinutes);
        }
    }

    MessageTopicsSource provideInAppMessageRepository(DefaultTenantConfig defaultTenantConfig) {
        return new InAppMessageRepository(defaultTenantConfig);
    }

    InAppMessagingManager provideInAppMessageManager(Context context,
            MessageTopicsSource messageTopicsSource,
            ZTracker tracker,
            RefreshIntervalConfig refreshIntervalConfig,
            BridgeTracker bridgeTracker) {
                // The dispatcher is taken from the AppDispatchers singleton rather than injected
                // as a parameter, so rebinding a graph type cannot replace it.
                return new InAppMessagingManagerImpl(context,
                    messageTopicsSource,
                    tracker,
                    refreshIntervalConfig,
                    bridgeTracker,
                    AppDispatchers.INSTANCE.getDispatcher());
    }

    LayoutInflater provideLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    PublisherAdView provideAppPermissions(Context context) {
        return new PublisherAdView(context);
    }
}
