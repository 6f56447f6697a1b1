/*
 * Builds the app's navigation drawer and shows or hides its menu entries based on feature flags,
 * tenant settings and the signed-in session. When the hosting activity attaches, it is cast to the
 * selection listener and used for injection. The view setup binds the NavigationView and drops the
 * shop entry when the tenant disables it. Between onStart and onStop, two streams feed the drawer:
 * session events redraw the whole menu, and recording numbers update hubType, which only redraws
 * the recordings entries. The header logo is loaded through LogoPresenter, which calls back into
 * showLogo.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.zsessionmanager.model.ZSessionInfo;

import app.session.SessionStatus;
import app.base.AppPreferences;
import app.base.BaseActivity;
import app.base.DefaultTenantConfig;
import app.core.SettingsStore;
import app.rx2.SchedulerProvider;
import app.data.UriFactory;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import recording2.RecordingDataSource;
import session2.SessionManager;

import mg.telma.tvplay.R;

public class NavigationDrawerFragment extends Fragment implements LogoView {
    private static final String TAG = NavigationDrawerFragment.class.getSimpleName();
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @Inject
    LogoPresenter drawerPresenter;
    @Inject
    SessionManager featureToggles;
    @Inject
    DefaultTenantConfig userSession;
    @Inject
    AppPreferences dataStore;
    @Inject
    RecordingDataSource sessionInfoRepository;
    @Inject
    SettingsStore settingsStore;
    @Inject
    UriFactory productCatalog;
    private NavigationDrawerListener listener;
    /**
     * Starts at 0, which is the only value that lets the recordings upsell show. It is replaced by
     * each value emitted from the recording numbers stream.
     */
    private int hubType = 0;
    private Disposable drawerSubscription;

    /**
     * Returning true tells NavigationView to mark the tapped entry as selected. The item is still
     * looked up after detach, but the listener is then null and the tap is not forwarded.
     */
    private boolean onMenuItemSelected(MenuItem menuItem) {
        DrawerItem item = DrawerItem.find(menuItem.getItemId());
        if (listener != null) {
            listener.onItemSelected(item);
        }
        return true;
    }

    private void updateSession(ZSessionInfo sessionInfo) {
        refreshDrawer(sessionInfo);
    }

    private Disposable sessionSubscription;
    private SimpleDraweeView logoView;

    /**
     * Only a LoggedIn status carries session info. Any other status passes null, which makes all
     * three recording checks false, so all three recording entries are hidden.
     */
    private void onSessionResult(SessionStatus result) throws Exception {
        updateSession(result instanceof SessionStatus.LoggedIn ? ((SessionStatus.LoggedIn)result).getSessionInfo() : null);
    }

    private static void logSessionError(Throwable throwable) throws Exception {
        Logger.logDebugWithThrowable(TAG, "Something went wrong", throwable);
    }

    /**
     * Unlike setMenuItemVisible, this removes the entry from the menu. Later visibility calls for
     * that id find nothing and do nothing.
     */
    private void removeItemIfHidden(Menu menu, boolean isVisible, int itemId) {
        if (!isVisible) {
            menu.removeItem(itemId);
        }
    }

    private void setMenuItemVisible(Menu menu, int itemId, boolean isVisible) {
        MenuItem menuItem = menu.findItem(itemId);
        if (menuItem != null) {
            menuItem.setVisible(isVisible);
        }
    }

    private void refreshDrawer(ZSessionInfo sessionInfo) {
        Menu menu = navigationView.getMenu();
        setMenuItemVisible(menu, R.id.nav_highlights, featureToggles.isPremium());
        setMenuItemVisible(menu, R.id.nav_vod, featureToggles.isVodEnabled());
        updateRecordingsMenu(menu, sessionInfo);

        // findViewById returns null if the header has no menuLogo view. In that case the logo load
        // is skipped, so showLogo is never reached with a null view.
        if (logoView == null) {
            return;
        }

        drawerPresenter.loadLogo(R.drawable.logo_light);
    }

    /**
     * Exactly one of upsell, hub recordings or plain recordings is shown, or none. Example: a
     * session that is not eligible but can subscribe shows the upsell while hubType is 0. Once
     * hubType becomes 1, the same session falls to the last branch, which shows hub recordings if
     * a public id exists and plain recordings otherwise.
     */
    private void updateRecordingsMenu(Menu menu, ZSessionInfo sessionInfo) {
        boolean isRecordingEligible = sessionInfo != null && sessionInfo.isRecordingEligible();
        boolean hasRecordingsPublicId = sessionInfo != null && !TextUtils.isEmpty(sessionInfo.getRecordingsPagePublicId());
        boolean isRecordingAddable = sessionInfo != null && sessionInfo.isRecordingSubscribable();

        if (!isRecordingEligible && isRecordingAddable && hubType == 0) {
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, true);
            setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
            setMenuItemVisible(menu, R.id.nav_recordings, false);
        } else if (!isRecordingEligible && !isRecordingAddable){
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, false);
            setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
            setMenuItemVisible(menu, R.id.nav_recordings, false);
        } else {
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, false);
            if (hasRecordingsPublicId) {
                setMenuItemVisible(menu, R.id.nav_hubtype_recordings, true);
                setMenuItemVisible(menu, R.id.nav_recordings, false);
            } else {
                setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
                setMenuItemVisible(menu, R.id.nav_recordings, true);
            }
        }
    }

    /**
     * Called by the presenter after loadLogo. It relies on logoView having been found in
     * onCreateView.
     */
    @Override
    public void showLogo(Uri uri) {
        logoView.setImageURI(uri);
    }

    public static NavigationDrawerFragment newInstance() {
        return new NavigationDrawerFragment();
    }

    /**
     * A null item is ignored. So is an id that is no longer in the menu, such as the shop entry
     * after it has been removed.
     */
    public void setSelectedItem(DrawerItem item) {
        if (item == null) {
            return;
        }
        MenuItem menuItem = navigationView.getMenu().findItem(item.id);
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements NavigationDrawerListener and is a
        // BaseActivity. Injection happens here so that fields such as userSession are filled
        // before onCreateView uses them.
        listener = (NavigationDrawerListener) context;
        ((BaseActivity) context).getAppComponent().injectNavigationDrawer(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        ButterKnife.bind(this, v);

        removeItemIfHidden(navigationView.getMenu(), userSession.isShopEnabled(), R.id.nav_shop);

        navigationView.setNavigationItemSelectedListener(this::onMenuItemSelected);

        // Assumes the menu layout defines a header view at index 0.
        View headerLayout = navigationView.getHeaderView(0);
        logoView = headerLayout.findViewById(R.id.menuLogo);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops taps from reaching an activity that is gone. The presenter
        // detach pairs with the attach in onViewCreated.
        listener = null;
        drawerPresenter.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Draws the menu from the current session at once, so the drawer is correct before the
        // event stream emits anything.
        updateSession(featureToggles.getSessionInfo());

        drawerSubscription = featureToggles.observeEvents()
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::onSessionResult, NavigationDrawerFragment::logSessionError);

        // Each emitted number becomes hubType through onHubTypeChanged. Errors from either stream
        // are only logged.
        sessionSubscription = sessionInfoRepository.getRecordingNumbers()
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::onHubTypeChanged, NavigationDrawerFragment::logHubError);
    }

    private static void logHubError(Throwable throwable) throws Exception {
        Logger.logDebugWithThrowable(TAG, "Something went wrong", throwable);

    }

    /**
     * Only the recordings entries are refreshed, using the session info read now rather than the
     * last one delivered by the event stream.
     */
    private void onHubTypeChanged(Integer newHubType) throws Exception {
        hubType = newHubType;
        updateRecordingsMenu(navigationView.getMenu(), featureToggles.getSessionInfo());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (drawerSubscription != null) {
            drawerSubscription.dispose();
        }
        // Both subscriptions are created in every onStart, so disposing them here stops menu
        // updates while stopped. They are created again on the next start.
        sessionSubscription.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawerPresenter.attach(this);
    }

    /**
     * Implemented by the hosting activity, which receives the DrawerItem resolved from each tapped
     * menu id.
     */
    public interface NavigationDrawerListener {
        void onItemSelected(DrawerItem item);
    }
}
