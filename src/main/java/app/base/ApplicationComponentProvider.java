/*
 * Base Application that builds the Dagger component on first use, has it inject this object's
 * fields, and then runs start-up in onCreate: vector resources, cookie sync, a start event, the
 * Fresco image pipeline, a version check, the last-start time, network monitoring and the Rx error
 * handler. The image pipeline shares a MemoryTrimRegistry with onTrimMemory, which turns system
 * memory levels into trim requests for Fresco's caches. Subclasses supply wrapBaseContext.
 */
package app.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.CookieSyncManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import app.data.NetworkState;
import app.rx.RxErrorHandler;
import app.tracking.TrackingDispatcher;
import application.BaseApplication;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lanvonex.android.coremodule.util.CrashLogger;
import com.lanvonex.android.coremodule.util.CrashReporter;
import com.lanvonex.core.App;
import com.lanvonex.core.dagger.application.AppComponent;
import com.lanvonex.core.dagger.application.AppModule;
import com.lanvonex.core.dagger.application.DaggerApplicationComponent;
import com.lanvonex.core.dagger.application.PlayerModule;
import logging.Logger;
import memory.MemoryCacheParamsProvider;
import memory.MemoryTrimRegistry;

import java.util.Objects;

public abstract class ApplicationComponentProvider extends BaseApplication implements Configuration.Provider, App {
    private static final String TAG = ApplicationComponentProvider.class.getSimpleName();

    private AppComponent appComponent;

    TrackingDispatcher trackingDispatcher;
    DefaultTenantConfig tenantConfig;

    AppPreferences appPreferences;
    NetworkState networkState;
    CrashLogger crashLogger;
    RxErrorHandler rxErrorHandler;

    /**
     * Handed to Fresco in initImagePipeline and driven by onTrimMemory, so this one instance links
     * the two.
     */
    private final MemoryTrimRegistry memoryTrimRegistry = new MemoryTrimRegistry();

    private void initImagePipeline() {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this);
        builder.setMemoryTrimmableRegistry(memoryTrimRegistry);
        // Throws NullPointerException if the activity service is unavailable; the ActivityManager
        // is passed to MemoryCacheParamsProvider, which supplies the bitmap cache parameters.
        ActivityManager activityManager = (ActivityManager) Objects.requireNonNull(getSystemService(Context.ACTIVITY_SERVICE));
        builder.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsProvider(activityManager));
        Fresco.initialize(this, builder.build());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration.Builder configurationBuilder = new Configuration.Builder();
        return configurationBuilder.build();
    }
    protected void injectDependencies() {
        getComponent().injectPrefsListener(this);
    }

    public AppComponent getComponent() {
        // Built on the first call and reused after that, so injectDependencies and
        // getApplicationComponent share one component.
        if (appComponent == null) {
            appComponent = DaggerApplicationComponent.builder()
                    .appModule(new AppModule(this))
                    .playerModule(new PlayerModule(this))
                    .build();
        }

        return appComponent;
    }

    @Override
    public AppComponent getApplicationComponent() {
        return getComponent();
    }

    public DefaultTenantConfig getStartupHelper() {
        return tenantConfig;
    }

    void injectInto(CrashReporter crashReporter) {
        crashReporter.setCrashLogger(crashLogger);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Must run before the lines below, which use trackingDispatcher, appPreferences,
        // networkState and rxErrorHandler; this class never assigns those fields itself.
        injectDependencies();
        CookieSyncManager.createInstance(this);

        trackingDispatcher.trackAppStart("com.example.app");

        initImagePipeline();

        // With no stored version, the default -1 is below 13648, so a first start also counts as
        // an upgrade; writing 13648 makes the check false on later starts.
        if (isAppUpgraded(appPreferences)) {
            Logger.logDebug(TAG, "app upgrade detected, resetting start and end of epg available in provider");
            appPreferences.setPreviousVersionCode(13648);
        }
        appPreferences.setLastStart(System.currentTimeMillis());

        networkState.startMonitoring();
        rxErrorHandler.install();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Moderate, low-running and background levels request a background trim, critical and
        // complete request the heavier heap-limit trim, and any other level is ignored.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_BACKGROUND:
                memoryTrimRegistry.trimMemory(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                break;

            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_COMPLETE:
                memoryTrimRegistry.trimMemory(MemoryTrimType.OnCloseToDalvikHeapLimit);
                break;
        }
    }

    public abstract ContextWrapper wrapBaseContext(Context baseContext);

    private boolean isAppUpgraded(AppPreferences appPreferences) {
        return appPreferences.getPreviousVersionCode() < 13648;
    }
}
