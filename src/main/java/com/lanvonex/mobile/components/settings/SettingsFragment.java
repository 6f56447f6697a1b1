/*
 * Runs the settings overlay screen. It binds the layout's views, fills them from the presenter and
 * from a SettingsPreferences store, and passes user changes back to the presenter or into a
 * SettingsInfo object. The lifecycle order carries the state. onAttach stores the host and
 * registers this view with the presenter. onViewCreated builds the store, the bitrate list and
 * every listener, then calls presenter.openLogin(). onStart loads SettingsInfo and subscribes to
 * store changes, and onResume pushes it into the views. onStop unsubscribes, copies the switch
 * states back, updates the Appboy push subscription on tablets and saves. Bitrate spinner
 * positions and environment spinner positions are both enum indexes.
 */
package com.lanvonex.mobile.components.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.appboy.enums.NotificationSubscriptionType;
import com.lanvonex.core.component.hub.HubClickListener;
import com.lanvonex.core.component.hub.series.DalnoVikCallback;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.model.SettingsInfo;
import com.lanvonex.core.player.TimedTrackingListener;
import com.lanvonex.core.player.TrackingEventListener;
import com.lanvonex.core.player.TrackingListener;
import com.lanvonex.core.prefs.SettingsPreferences;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.fragments.OverlayFragment;
import com.lanvonex.mobile.fragments.TitleCallback;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.SettingsSwitchView;

import app.base.AppPreferences;
import app.base.DefaultNetworkConfig;
import app.base.DefaultTenantConfig;
import app.base.PlaybackLifecycle;
import app.base.Refreshable;

import app.data.AppVersionProvider;
import app.data.DialogPresenter;
import app.data.StringResolver;

import app.details.DetailTrackingListener;
import app.di2.FragmentComponent;
import app.environment.AppEnvironment;
import logging.Logger;
import app.toast.ToastFactory;
import app.tracking.AppboyManager;
import app.tracking.TrackingDispatcher;
import app.vod.QuadeFenListener;
import app.zapi.service.GsonFactory;
import mg.telma.tvplay.R;

import session2.SessionManager;

import tracking2.AvodVideoTrackingListener;

import vod2.VodTrackingListener;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts both as the SettingsView that the presenter drives and as a SettingsPreferences listener,
 * so store changes arrive through onSettingsChanged while the fragment is started.
 */
public class SettingsFragment extends OverlayFragment
        implements SettingsPreferences.SettingsListener, SettingsView {

    private static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Contract that the hosting activity must implement; onAttach casts the attaching context to
     * it.
     */
    @SuppressWarnings("WeakerAccess")
    public interface SettingsHost extends DetailTrackingListener, DalnoVikCallback, HubClickListener, TimedTrackingListener, TrackingListener, TrackingEventListener, AvodVideoTrackingListener, TitleCallback, VodTrackingListener, Refreshable, QuadeFenListener {

        /**
         * Called from showFeedbackScreen, the only place this fragment uses the host.
         */
        void returnToHome();

    }

    @BindView(R.id.account_email_view)
    TextView accountEmailView;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.settings_debug_info)
    View debugSettingsView;
    @BindView(R.id.settings_version_number)
    TextView versionNumberTextView;
    @BindView(R.id.settings_appboy_settingsswitch)
    SettingsSwitchView appboySettingsSwitchView;
    @BindView(R.id.settings_adjust_settingsswitch)
    SettingsSwitchView adjustSettingsSwitchView;
    @BindView(R.id.settings_video_info)
    SettingsSwitchView videoInfoSwitchView;
    @BindView(R.id.crashlytics_switch)
    SettingsSwitchView crashlyticsSwitch;
    @BindView(R.id.settings_pip_switch)
    SettingsSwitchView pipSwitch;
    @BindView(R.id.settings_google_analytics_settingsswitch)
    SettingsSwitchView googleAnalyticsSettingsSwitchView;
    @BindView(R.id.settings_appboy_divider)
    View dividerAppboyView;
    @BindView(R.id.pip_divider)
    View pipDivider;
    @BindView(R.id.settings_pip_label)
    View pipSettingsLabel;
    @BindView(R.id.settings_appboy_header)
    View headerAppboyView;
    @Inject
    SettingsPresenter presenter;
    /**
     * Holds the Adjust and analytics tracking flags, read in refreshSettingsViews and written back
     * in onStop.
     */
    @Inject
    AppPreferences settingsPrefs;
    /**
     * Storage handed to the SettingsPreferences instance built in onViewCreated.
     */
    @Inject
    GsonFactory prefsStorage;
    @BindView(R.id.developer_settings_item)
    View developerSettingsItem;
    @BindView(R.id.text_settings_privacy_policy)
    TextView privacyPolicyTextView;
    @BindView(R.id.settings_imprint_divider)
    View imprintDivider;
    @BindView(R.id.settings_imprint)
    TextView imprint;
    @BindView(R.id.settings_wifi_bitrate_settingsspinner)
    SettingsSpinnerView wifiBitrateSettingsSpinnerView;
    @BindView(R.id.settings_mobile_bitrate_settingsspinner)
    SettingsSpinnerView mobileBitrateSettingsSpinnerView;
    @BindView(R.id.in_app_messaging_divider)
    View inAppMessagingDivider;
    @BindView(R.id.in_app_messaging_container)
    LinearLayout inAppMessageContainer;
    @BindView(R.id.settings_zapi_environment_spinner)
    Spinner zapiEnvironmentSpinner;
    @Inject
    DialogPresenter dialogFactory;
    @Inject
    DefaultTenantConfig appConfig;
    @BindView(R.id.settings_zapi_environment)
    View zapiEnvironmentView;
    @BindView(R.id.settings_zrs_environment_spinner)
    Spinner zrsEnvironmentSpinner;
    @BindView(R.id.settings_zrs_environment)
    View zrsEnvironmentView;
    @BindView(R.id.settings_playback_telemetry_force_enabled)
    SettingsSwitchView playbackTelemetryForceEnabledSwitchView;
    @BindView(R.id.settings_playback_telemetry_force_disabled)
    SettingsSwitchView playbackTelemetryForceDisabledSwitchView;
    @Inject
    StringResolver stringHelper;
    @BindView(R.id.layout_settings_consents)
    LinearLayout consentsLayout;
    @BindView(R.id.visit_support_view)
    TextView visitSupportView;
    @BindView(R.id.send_feedback_view)
    TextView sendFeedbackView;
    @BindView(R.id.logout_button)
    Button logoutButton;
    @Inject
    AppVersionProvider versionInfo;
    /**
     * Only used to supply the user token as the fallback link in the privacy-policy click handler.
     */
    @Inject
    SessionManager urlProvider;
    @Inject
    ToastFactory toaster;
    /**
     * Created in onViewCreated, so onStart, onStop and onSettingsChanged depend on the view having
     * been created first.
     */
    private SettingsPreferences settingsStore;
    /**
     * Every Bitrate constant in EnumSet (ordinal) order; a spinner position and an index into this
     * list name the same bitrate.
     */
    private List<Bitrate> bitrates;
    /**
     * Stays false until the Wi-Fi spinner's first selection callback, so that callback updates
     * settingsInfo without sending a tracking event.
     */
    private boolean wifiSelectionReady = false;
    /**
     * Same first-callback guard for the mobile bitrate spinner.
     */
    private boolean mobileSelectionReady = false;
    /**
     * Push state captured in onStart; onStop compares it with the final state to pick between
     * re-enable and enable.
     */
    private boolean pushEnabledAtStart = true;
    /**
     * Loaded in onStart and replaced in onSettingsChanged; the spinner and switch listeners write
     * into it, and onStop saves it.
     */
    private SettingsInfo settingsInfo;
    /**
     * Set in onAttach from the attaching context.
     */
    private SettingsHost host;
    @Inject
    SessionRetrofitService apiService;
    @Inject
    AppboyManager appboyManager;
    @Inject
    TrackingDispatcher analyticsTracker;

    /**
     * Takes no arguments, so the fragment needs no Bundle to rebuild.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Attached to the in-app messaging row in onViewCreated; forwards the tap to the presenter.
     */
    private void onInAppMessageClick(View view) {
        presenter.onNotificationsClick();
    }

    /**
     * Sends the consent's identifier and new checked state to the presenter on every toggle.
     */
    private CompoundButton.OnCheckedChangeListener createConsentCheckListener(final ConsentInfo info) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.updateConsent(info.getIdentifier(), isChecked);
            }
        };
    }

    /**
     * Opens the consent's redirect URL in an ACTION_VIEW activity; a null or empty URL makes the
     * tap do nothing.
     */
    private View.OnClickListener createConsentMoreListener(final ConsentInfo info) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(info.getRedirectUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getRedirectUrl()));
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public int getTitleResId() {
        return R.string.settings;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void onComponentReady(FragmentComponent component) {
        component.injectSettingsFragment(this);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.SETTINGS;
    }

    /**
     * Wired to logoutButton in onViewCreated.
     */
    private void onLogoutClick(View v) {
        presenter.logOut();
    }

    /**
     * Wired to the visit-support text; it calls presenter.openImprint, not the fragment's own
     * openImprint.
     */
    private void onVisitSupportClick(View v) {
        presenter.openImprint();
    }

    private void onSendFeedbackClick(View v) {
        presenter.sendFeedbackEmail();
    }

    /**
     * Enabling or disabling the version text changes whether onVersionNumberClicked can fire from
     * it.
     */
    @Override
    public void setDebugEnabled(boolean enabled) {
        versionNumberTextView.setEnabled(enabled);
    }

    /**
     * Selects by ordinal because the zapi spinner's adapter holds AppEnvironment.values(), so
     * position equals ordinal.
     */
    @Override
    public void showMobileBitrate(AppEnvironment environment) {
        zapiEnvironmentSpinner.setSelection(environment.ordinal());
    }

    /**
     * Same ordinal-to-position mapping, applied to the zrs environment spinner.
     */
    @Override
    public void showMobileBitrateChange(AppEnvironment newEnvironment) {
        zrsEnvironmentSpinner.setSelection(newEnvironment.ordinal());
    }

    /**
     * Asks for confirmation first: the positive button passes the given environment to
     * presenter.setMobileBitrate, and the negative one calls presenter.refreshMobileBitrate.
     */
    @Override
    public void showWifiBitrate(final AppEnvironment wifiBitrate) {
        showEnvironmentChangeDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.setMobileBitrate(wifiBitrate);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.refreshMobileBitrate();
            }
        });
    }

    /**
     * Bolds and colours the first occurrence of "kill" (4 characters), so the message must contain
     * that word or indexOf yields -1 and the span range is invalid. For "need to kill the app",
     * start is 8 and end is 12.
     */
    private CharSequence highlightKillText(String message) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(message);
        String text = spanText.toString();
        int start = text.indexOf("kill");
        int end = start + 4;
        spanText.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b100)), start, end, 0);
        return spanText;
    }

    /**
     * Mirror of showWifiBitrate: confirm calls presenter.setWifiBitrate with the given
     * environment, cancel calls presenter.refreshWifiBitrate.
     */
    @Override
    public void showWifiBitrateChange(final AppEnvironment mobileBitrate) {
        showEnvironmentChangeDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.setWifiBitrate(mobileBitrate);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.refreshWifiBitrate();
            }
        });
    }

    /**
     * Fills the account line through a formatted string resource with the email as its argument.
     */
    @Override
    public void showAccountEmail(String email) {
        accountEmailView.setText(stringHelper.getFormattedString(R.string.settings_logged_in_user, email));
    }

    /**
     * Despite its name, this sets the checked state of videoInfoSwitchView, whose listener calls
     * presenter.setTrackingEnabled.
     */
    @Override
    public void setCrashlyticsEnabled(boolean enabled) {
        videoInfoSwitchView.setChecked(enabled);
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of the two buttons and exactly
     * one of the two listeners runs.
     */
    private void showEnvironmentChangeDialog(DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        dialogFactory.getBuilder()
                .setMessage(highlightKillText("You will be logged out and you will need to kill the app and restart it for the environment change to take place"))
                .setPositiveButton("Do it!", confirmListener)
                .setNegativeButton("Nah, I'm good", cancelListener)
                .setCancelable(false)
                .show();
    }

    /**
     * Shows or hides the zapi environment row.
     */
    @Override
    public void setAnalyticsEnabled(boolean enabled) {
        zapiEnvironmentView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires onAttach to have run, since host is only set there.
     */
    @Override
    public void showFeedbackScreen() {
        host.returnToHome();
    }

    @Override
    public void showLogoutProgress() {
        DefaultNetworkConfig.INSTANCE.teardown(getContext());
    }

    /**
     * Shows or hides the zrs environment row.
     */
    @Override
    public void setAdjustEnabled(boolean enabled) {
        zrsEnvironmentView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the whole debug settings block.
     */
    @Override
    public void setPlaybackTelemetryEnabled(boolean enabled) {
        debugSettingsView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAppboyEnabled(boolean enabled) {
        // Sets the force-enabled telemetry switch; the force-disabled switch's listener calls this
        // with false to uncheck it.
        playbackTelemetryForceEnabledSwitchView.setChecked(enabled);
    }

    @Override
    public void setVideoInfoEnabled(boolean enabled) {
        // Sets the force-disabled telemetry switch; the force-enabled switch's listener calls this
        // with false to uncheck it.
        playbackTelemetryForceDisabledSwitchView.setChecked(enabled);
    }

    @Override
    public void hideDeveloperSettings() {
        developerSettingsItem.setVisibility(View.GONE);
    }

    /**
     * Reveals the three PiP views and sets the checked state before attaching the listener, so on
     * the first call the initial value is not sent to onPipToggled.
     */
    @Override
    public void showPipEnabled(boolean enabled) {
        pipSettingsLabel.setVisibility(View.VISIBLE);
        pipSwitch.setVisibility(View.VISIBLE);
        pipDivider.setVisibility(View.VISIBLE);
        pipSwitch.setChecked(enabled);
        pipSwitch.setOnCheckedChangeListener(this::onPipToggled);
    }

    /**
     * Same pattern for crashlyticsSwitch: make it visible, set its state, then attach
     * onCrashlyticsToggled.
     */
    @Override
    public void setNotificationsEnabled(boolean enabled) {
        crashlyticsSwitch.setVisibility(View.VISIBLE);
        crashlyticsSwitch.setChecked(enabled);
        crashlyticsSwitch.setOnCheckedChangeListener(this::onCrashlyticsToggled);
    }

    /**
     * Moves the current settingsInfo into the views; it runs from onResume and from
     * onSettingsChanged, so settingsInfo must already be loaded.
     */
    private void refreshSettingsViews() {

        Logger.logDebug(TAG, "version: 2.2218.0");
        // indexOf turns the stored Bitrate into a spinner position, since the spinner and the list
        // share the same order.
        wifiBitrateSettingsSpinnerView.setSelection(bitrates.indexOf(settingsInfo.getWifiBitrate()));
        mobileBitrateSettingsSpinnerView.setSelection(bitrates.indexOf(settingsInfo.getMobileBitrate()));

        // The push switch reads settingsInfo, but the Adjust and analytics switches read
        // AppPreferences, matching where onStop writes them.
        appboySettingsSwitchView.setChecked(settingsInfo.arePushNotificationsEnabled());
        adjustSettingsSwitchView.setChecked(settingsPrefs.isAdjustTrackingEnabled());
        googleAnalyticsSettingsSwitchView.setChecked(settingsPrefs.isAnalyticsTrackingEnabled());

        String version = "2.2218.0";
        if (!TextUtils.isEmpty(version)) {
            // The label is the constant version, then " (13648-", the provider's version name and
            // ")".
            String versionTitle = version
                    + " (13648-"
                    + versionInfo.getVersionName()
                    + ")";

            versionNumberTextView.setText(versionTitle);
        }
    }

    /**
     * Builds one consent row and appends it to consentsLayout; nothing here removes earlier rows.
     */
    private void addConsentView(final ConsentInfo info) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the row gets the container's layout params but is
        // added only by the addView call at the end.
        View consent = layoutInflater.inflate(R.layout.consent_privacy_settings, consentsLayout, false);

        TextView label = (TextView) consent.findViewById(R.id.consent_privacy_settings_label);
        // The "more" link appears only when the consent has a non-blank redirect URL; otherwise
        // the label is hidden.
        if (!stringHelper.isBlank(info.getRedirectUrl())) {
            label.setText(R.string.dialog_consent_button_more);
            label.setOnClickListener(createConsentMoreListener(info));
        } else {
            label.setVisibility(View.GONE);
        }

        SettingsSwitchView consentSwitch = (SettingsSwitchView) consent.findViewById(R.id.consent_privacy_settings_switch);
        consentSwitch.setText(info.getTitle());
        // A null consent value shows as unchecked.
        consentSwitch.setChecked(info.getValue() != null ? info.getValue() : false);
        // Attached after setChecked, so the initial state is not sent to presenter.updateConsent.
        consentSwitch.setOnCheckedChangeListener(createConsentCheckListener(info));

        consentsLayout.addView(consent);
    }

    /**
     * Called by the store while this fragment is registered (between onStart and onStop); it
     * reloads the settings and redraws.
     */
    @Override
    public void onSettingsChanged() {
        settingsInfo = settingsStore.getSettings();
        refreshSettingsViews();
    }

    @Override
    public void showDebugSettings() {
        toaster.makeResToast(R.string.settings_debug_notification, Toast.LENGTH_LONG);
    }

    /**
     * The crashlytics switch forwards its state to presenter.setAppboyEnabled.
     */
    private void onCrashlyticsToggled(CompoundButton buttonView, boolean check) {
        presenter.setAppboyEnabled(check);
    }

    /**
     * The PiP switch forwards its state to presenter.setPushEnabled.
     */
    private void onPipToggled(CompoundButton buttonView, boolean check) {
        presenter.setPushEnabled(check);
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context does not implement SettingsHost.
        this.host = (SettingsFragment.SettingsHost) context;
        presenter.setView(this);
    }

    /**
     * Forwards the click to presenter.onLogoutClick.
     */
    @OnClick
    void onDebugSettingsClick(View view) {
        presenter.onLogoutClick();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter when the fragment leaves its host.
        presenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSettingsViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads settings before subscribing, so onSettingsChanged and onResume find settingsInfo
        // set.
        settingsInfo = settingsStore.getSettings();
        pushEnabledAtStart = settingsInfo.arePushNotificationsEnabled();
        settingsStore.addListener(this);
    }

    /**
     * Reverses onStart: unsubscribe, fold the view state back into settingsInfo, then save it.
     */
    @Override
    public void onStop() {
        super.onStop();
        settingsStore.removeListener(this);
        // The push switch state wins over whatever settingsInfo held, even on phones where the
        // switch is hidden.
        settingsInfo.setPushNotificationsEnabled(appboySettingsSwitchView.isChecked());

        // Only tablets show the push switch, and only tablets update Appboy. Enabled but off at
        // start gives OPTED_IN, enabled at both points gives SUBSCRIBED, and disabled gives
        // UNSUBSCRIBED.
        if (appConfig.isTablet()) {
            if (settingsInfo.arePushNotificationsEnabled()) {
                if (!pushEnabledAtStart) {
                    Logger.logDebug(TAG, "Appboy re-enable push notifications");
                    appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.OPTED_IN);
                } else {
                    Logger.logDebug(TAG, "Appboy enable push notifications");
                    appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED);
                }


            } else {
                Logger.logDebug(TAG, "Appboy unregister push notifications");
                appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED);
            }
        }

        // These two flags go to AppPreferences, not to settingsInfo.
        settingsPrefs.setAdjustTrackingEnabled(adjustSettingsSwitchView.isChecked());
        settingsPrefs.setAnalyticsTrackingEnabled(googleAnalyticsSettingsSwitchView.isChecked());
        settingsStore.saveSettings(settingsInfo);
    }

    /**
     * Forwards the tap on the version number to the presenter.
     */
    @OnClick
    public void onVersionNumberClicked() {
        presenter.onVersionNumberClicked();
    }

    @Override
    public void closeSettings() {
        dismissOverlay();
    }

    /**
     * Sets up the store, adapters and every listener before calling the presenter, so presenter
     * callbacks that touch views find them ready.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingsStore = new SettingsPreferences(getActivity(), prefsStorage);
        // An enum-ordered list of all bitrates; labels, positions and later indexOf lookups all
        // use this order.
        bitrates = new ArrayList<>(EnumSet.allOf(Bitrate.class));
        List<String> bitrateLabels = new ArrayList<>();
        //noinspection Convert2streamapi
        for (final Bitrate br : bitrates) {
            bitrateLabels.add(getResources().getString(br.resIdLabel));
        }

        // One adapter feeds both spinners, so both show the same labels in the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.list_item_settings_spinner, bitrateLabels);
        wifiBitrateSettingsSpinnerView.setAdapter(adapter);
        mobileBitrateSettingsSpinnerView.setAdapter(adapter);

        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Updates settingsInfo on every selection, including the first one, which only
                // flips the ready flag.
                settingsInfo.setWifiBitrate(bitrates.get(position));

                if (wifiSelectionReady) {
                    // Tracks "high" for Bitrate.HIGH and "low" for every other bitrate.
                    analyticsTracker.trackEventWithoutMap(Tracking.Screen.SETTINGS.bitrateWlanPage, bitrates.get(position).equals(Bitrate.HIGH) ? "high" : "low", null, null, null);
                } else {
                    wifiSelectionReady = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //no op
            }
        };

        AdapterView.OnItemSelectedListener mobileitemSelectedListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as the Wi-Fi listener, writing the mobile bitrate and reporting to the
                // mobile bitrate page.
                settingsInfo.setMobileBitrate(bitrates.get(position));

                if (mobileSelectionReady) {
                    analyticsTracker.trackEventWithoutMap(Tracking.Screen.SETTINGS.bitrateMobilePage, bitrates.get(position).equals(Bitrate.HIGH) ? "high" : "low", null, null, null);
                } else {
                    mobileSelectionReady = true;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //no op
            }
        };

        wifiBitrateSettingsSpinnerView.setOnItemSelectedListener(itemSelectedListener);
        mobileBitrateSettingsSpinnerView.setOnItemSelectedListener(mobileitemSelectedListener);

        // On phones the Appboy header, divider and push switch are hidden.
        if (!appConfig.isTablet()) {
            dividerAppboyView.setVisibility(View.GONE);
            headerAppboyView.setVisibility(View.GONE);
            appboySettingsSwitchView.setVisibility(View.GONE);
        }

        if (!appConfig.hasAccountInfo()) {
            googleAnalyticsSettingsSwitchView.setVisibility(View.GONE);
        }

        if (!appConfig.hasEnvironment()) {
            adjustSettingsSwitchView.setVisibility(View.GONE);
        }

        // In-app messaging shows only when the tenant config and the preference both allow it.
        if (appConfig.supportsDarkTheme() && settingsPrefs.isInAppMessageEligible()) {
            inAppMessageContainer.setVisibility(View.VISIBLE);
            inAppMessagingDivider.setVisibility(View.VISIBLE);
        }

        // The imprint row is shown only for a non-blank imprint URL, the same test openImprint
        // uses.
        if (!stringHelper.isBlank(appConfig.getImprintUrl())) {
            imprintDivider.setVisibility(View.VISIBLE);
            imprint.setVisibility(View.VISIBLE);
        }

        appboySettingsSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // settingsInfo is first assigned in onStart, which runs after this setup, so an
                // earlier change is dropped.
                if (settingsInfo != null) {
                    settingsInfo.setPushNotificationsEnabled(isChecked);
                }
            }
        });

        privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //should not be never null, just a safeguard lest ye it be
                String linkToOpen;
                // Opens the fixed privacy-policy address with ACTION_VIEW; the user token is the
                // branch for a blank address.
                if (stringHelper.isBlank("https://www.operator.example/Politique-de-confidentialite")) {
                    linkToOpen = urlProvider.getUserToken();
                } else {
                    linkToOpen = "https://www.operator.example/Politique-de-confidentialite";
                }

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkToOpen));
                startActivity(browserIntent);

            }
        });

        //noinspection unchecked
        zapiEnvironmentSpinner.setAdapter(new ArrayAdapter(getContext(), R.layout.list_item_settings_spinner_right, AppEnvironment.values()));
        //noinspection unchecked
        zrsEnvironmentSpinner.setAdapter(new ArrayAdapter(getContext(), R.layout.list_item_settings_spinner_right, AppEnvironment.values()));

        // The video-info switch forwards its state to presenter.setTrackingEnabled.
        videoInfoSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setTrackingEnabled(isChecked);
            }
        });

        // Turning force-enabled on also unchecks force-disabled through
        // setVideoInfoEnabled(false), so this pair of handlers never leaves both switches on.
        playbackTelemetryForceEnabledSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setVideoInfoEnabled(isChecked);
                if (isChecked) {
                    setVideoInfoEnabled(false);
                }
            }
        });

        // Turning force-disabled on reports to presenter.setAdsEnabled and unchecks force-enabled
        // through setAppboyEnabled(false).
        playbackTelemetryForceDisabledSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setAdsEnabled(isChecked);
                if (isChecked) {
                    setAppboyEnabled(false);
                }
            }
        });

        logoutButton.setOnClickListener(this::onLogoutClick);
        visitSupportView.setOnClickListener(this::onVisitSupportClick);
        sendFeedbackView.setOnClickListener(this::onSendFeedbackClick);
        inAppMessageContainer.setOnClickListener(this::onInAppMessageClick);
        // Called last, after every view and listener is in place.
        presenter.openLogin();
    }

    /**
     * Position indexes AppEnvironment.values(), the zapi spinner's adapter contents; the result
     * goes to presenter.onWifiBitrateChanged.
     */
    @OnItemSelected
    public void onZapiEnvironmentSelected(int position) {
        presenter.onWifiBitrateChanged(AppEnvironment.values()[position]);
    }

    @OnItemSelected
    public void onZrsEnvironmentSelected(int position) {
        // Same position-to-environment lookup for the zrs spinner, passed to
        // presenter.onMobileBitrateChanged.
        presenter.onMobileBitrateChanged(AppEnvironment.values()[position]);
    }

    @OnClick
    public void openImprint() {
        // A blank imprint URL makes the click a no-op instead of starting an intent with no usable
        // data.
        if (stringHelper.isBlank(appConfig.getImprintUrl())) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appConfig.getImprintUrl()));
        startActivity(intent);
    }

    /**
     * Each call appends one more consent row to the consents layout.
     */
    @Override
    public void showConsent(ConsentInfo info) {
        addConsentView(info);
    }

}
