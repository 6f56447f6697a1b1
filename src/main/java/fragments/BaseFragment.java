/*
 * Base class for fragment screens. On attach it builds an injection component from the host
 * activity's app component, passes it to the subclass and reports the screen to the tracker.
 * Subclasses may supply a layout id, a presenter, and a receiver with a filter. The base inflates
 * the layout, binds views with ButterKnife, forwards lifecycle callbacks to the presenter, and
 * registers the receiver from onStart to onStop. The tracker field is read right after
 * initComponent returns, so it must be set by then.
 */
package fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.base.PlaybackLifecycle;
import app.di2.FeatureModule;
import app.di2.FragmentComponent;
import app.di2.FragmentModule;
import app.di2.MainComponent;
import app.toast.AnalyticsTracker;
import app.tracking.TrackingDispatcher;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvonex.android.coremodule.util.CrashLogger;
import com.lanvonex.core.tracking.Tracking;

public abstract class BaseFragment extends Fragment {
    /**
     * Null until initComponent runs from onAttach(Context), so getComponent returns null before
     * attach.
     */
    private FragmentComponent component;
    /**
     * Set in onViewCreated and released only in onDetach, not in onDestroyView.
     */
    private Unbinder unbinder;
    CrashLogger logger;
    AnalyticsTracker receiverHelper;
    /**
     * Replaced on every onStart; onStop unregisters whichever instance onStart last stored.
     */
    private BroadcastReceiver receiver;
    TrackingDispatcher tracker;

    public abstract Tracking.TrackingObject getTrackingObject();

    public boolean handleBack() {
        return false;
    }

    protected abstract void onComponentReady(FragmentComponent fragmentComponent);

    /**
     * replace removes any fragment already in the container. commit is asynchronous and throws
     * IllegalStateException if called after the state has been saved.
     */
    protected void addChildFragment(int container, BaseFragment fragment, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(container, fragment, tag);
        transaction.commit();
    }

    /**
     * Because this overload is final, subclasses cannot override it; setup runs in
     * onAttach(Context) instead.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    protected void initComponent() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        this.component = MainComponent.builder().appComponent(baseActivity.getAppComponent()).fragmentModule(new FragmentModule(this)).activityModule(new FeatureModule(this)).build();
        // The subclass receives the component only after it is fully built and stored in the
        // field.
        onComponentReady(this.component);
    }

    /**
     * Null means there is no presenter; each lifecycle forwarder checks for null and skips the
     * call.
     */
    protected PlaybackLifecycle getPresenter() {
        return null;
    }

    /**
     * -1 is a sentinel: onCreateView then falls back to Fragment's own onCreateView instead of
     * inflating.
     */
    protected int getLayoutResId() {
        return -1;
    }

    public FragmentComponent getComponent() {
        return this.component;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        // This depends on initComponent having filled tracker; otherwise it throws
        // NullPointerException.
        this.tracker.trackScreen(this, getTrackingObject());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.logger.log("onCreateView " + getClass().getCanonicalName());
        int layoutId = getLayoutResId();
        if (layoutId == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here because the view exists only after onCreateView returns.
        this.unbinder = ButterKnife.bind(this, view);
        if (getPresenter() != null) {
            getPresenter().onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
            this.unbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.logger.log("onResume " + getClass().getCanonicalName());
        if (getPresenter() != null) {
            getPresenter().onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getPresenter() != null) {
            getPresenter().onSaveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.receiver = createReceiver();
        IntentFilter intentFilter = createIntentFilter();
        // Both must be non-null; a subclass that returns only one of them gets no registration.
        if (this.receiver != null && intentFilter != null) {
            this.receiverHelper.register(this.receiver, intentFilter);
        }
        // getTrackingObject may return null, and it is called again for each check.
        if (getTrackingObject() != null && getTrackingObject().isEnabled()) {
            this.tracker.trackScreenEvent(getTrackingObject(), null);
        }
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BroadcastReceiver broadcastReceiver = this.receiver;
        if (broadcastReceiver != null) {
            this.receiverHelper.unregister(broadcastReceiver);
        }
        if (getPresenter() != null) {
            getPresenter().onStop();
        }
    }

    protected IntentFilter createIntentFilter() {
        return null;
    }

    protected BroadcastReceiver createReceiver() {
        return null;
    }
}
