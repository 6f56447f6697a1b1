/*
 * Base class for screens. In onCreate it builds a per-activity component from the application's
 * component and this activity, and has the subclass inject its fields. It then inflates and binds
 * an optional layout, calls setupViews, and hands the saved state to an optional presenter. Later
 * lifecycle callbacks are forwarded to whatever getPresenter returns, when that is non-null. A
 * fixed recording-removal receiver lives from onCreate to onDestroy, while a subclass-supplied
 * receiver lives from onStart to onStop. The application object must implement
 * ApplicationComponentProvider, because both the delegate's context wrapping and onCreate cast it.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.data.DialogPresenter;
import app.di.ActivityModule;
import app.di.AppComponentImpl;
import app.di.ApplicationComponent;
import app.toast.AnalyticsTracker;
import app.tracking.TrackingDispatcher;
import com.lanvonex.android.coremodule.util.CrashLogger;
import com.lanvonex.core.service.retrofit.WatchManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * These package-private fields are written by BaseActivityInjector and stay null until
     * injectComponent runs in onCreate, so no earlier callback may use them.
     */
    DialogPresenter analyticsTracker;
    AnalyticsTracker receiverRegistry;
    /**
     * Handles only the fixed recordingReceiver, while receiverRegistry handles the subclass
     * receiver.
     */
    AnalyticsTracker recordingReceiverRegistry;
    CrashLogger logger;
    WatchManager apiService;
    TrackingDispatcher sessionTracker;
    private ApplicationComponent appComponent;
    private androidx.appcompat.app.AppCompatDelegate delegate = null;

    /**
     * Replaced on every onStart, and onStop unregisters whichever one was created last.
     */
    private BroadcastReceiver dynamicReceiver;

    /**
     * Forwards every recording-removal broadcast to the overridable onRecordingRemoved hook.
     */
    private final BroadcastReceiver recordingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.onRecordingRemoved();
        }
    };

    /**
     * Passed to the delegate as the context wrapper; a ClassCastException follows if the
     * application does not implement ApplicationComponentProvider.
     */
    private Context wrapContext(Context baseContext) {
        final ApplicationComponentProvider provider = (ApplicationComponentProvider) baseContext.getApplicationContext();
        return provider.createContext(baseContext);
    }

    @Override
    public androidx.appcompat.app.AppCompatDelegate getDelegate() {
        // Created once and cached, wrapping the superclass delegate so that later calls reuse the
        // same instance.
        if (delegate == null) {
            delegate = new androidx.appcompat.app.i_2(super.getDelegate(), this::wrapContext);
        }
        return delegate;
    }

    /**
     * Returns false without committing once the fragment manager has saved state, because a commit
     * at that point throws IllegalStateException; callers must check the result.
     */
    public boolean dismissSafely(androidx.fragment.app.FragmentTransaction dialogFragment) {
        if (getSupportFragmentManager().isStateSaved()) {
            return false;
        }
        dialogFragment.commit();
        return true;
    }

    public ApplicationComponent getAppComponent() {
        return appComponent;
    }

    protected WatchManager getApiService() {
        return apiService;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built before super.onCreate and injected right after, so
        // getAppComponent is non-null from the superclass's onCreate onward.
        appComponent = AppComponentImpl.builder()
                .applicationComponent(((ApplicationComponentProvider) getApplication()).getComponent())
                .activityModule(new ActivityModule(this))
                .build();
        super.onCreate(savedInstanceState);
        injectComponent(appComponent);

        // Needs logger, which injectComponent must have set on the line above.
        logger.log("onCreate " + getClass().getCanonicalName());

        int layoutResId = getLayoutResId();
        // The default View.NO_ID means there is no layout, so binding is skipped; binding has to
        // follow setContentView, because views are looked up in the inflated hierarchy.
        if (layoutResId != View.NO_ID) {
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }

        // Runs after binding, so overrides can use the bound views.
        setupViews();

        PlaybackLifecycle presenter = getPresenter();
        if (presenter != null) {
            // savedInstanceState is null on first creation, so the presenter must accept null.
            presenter.onSaveState(savedInstanceState);
        }

        // Paired with the unregister in onDestroy rather than onStop, so removals are heard even
        // while the screen is stopped.
        recordingReceiverRegistry.register(recordingReceiver, new IntentFilter("com.lanvonex.player.action.RECORDING_REMOVED"));

        sessionTracker.trackScreen(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PlaybackLifecycle presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroy();
        }

        recordingReceiverRegistry.unregister(recordingReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();

        PlaybackLifecycle presenter = getPresenter();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        logger.log("onResume " + getClass().getCanonicalName());

        PlaybackLifecycle presenter = getPresenter();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A receiver is registered only when both hooks return non-null; the defaults return null,
        // so nothing is registered.
        dynamicReceiver = createReceiver();
        IntentFilter intentFilter = createIntentFilter();
        if (dynamicReceiver != null && intentFilter != null) {
            receiverRegistry.register(dynamicReceiver, intentFilter);
        }

        PlaybackLifecycle presenter = getPresenter();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (dynamicReceiver != null) {
            receiverRegistry.unregister(dynamicReceiver);
        }

        PlaybackLifecycle presenter = getPresenter();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    protected void onRecordingRemoved() {
        // do nothing
    }

    /**
     * Must populate the injected fields, because onCreate uses logger, recordingReceiverRegistry
     * and sessionTracker right after this call, and onStart uses receiverRegistry.
     */
    protected abstract void injectComponent(ApplicationComponent component);

    protected int getLayoutResId() {
        return View.NO_ID;
    }

    protected void setupViews() {
    }

    protected PlaybackLifecycle getPresenter() {
        return null;
    }

    protected IntentFilter createIntentFilter() {
        return null;
    }

    protected BroadcastReceiver createReceiver() {
        return null;
    }
}
