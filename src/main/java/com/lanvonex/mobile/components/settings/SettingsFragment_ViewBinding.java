/*
 * Connects a SettingsFragment's fields to views in the inflated layout, and routes clicks and
 * spinner selections to the fragment's handler methods. The constructor first lets the overlay
 * superclass bind its own views. It then looks up each id in source, casts the view where a typed
 * field needs it, and attaches listeners. unbind reverses this: it nulls the fragment's fields,
 * detaches each listener and calls the superclass last. The binding keeps the fragment in target,
 * and keeps the five views that carry listeners, because unbind needs them to detach those
 * listeners.
 */
package com.lanvonex.mobile.components.settings;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.SettingsSwitchView;

import mg.telma.tvplay.R;

public class SettingsFragment_ViewBinding extends OverlayFragment_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private SettingsFragment target;
    /**
     * Kept only so unbind can remove the listener set on this view; the four fields below serve
     * the same purpose for their views.
     */
    private View versionNumberView;
    private View imprintView;
    private View zapiEnvironmentSpinnerView;
    private View zrsEnvironmentSpinnerView;
    private View openDebugSettingsView;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        // Binds the superclass's views before any of this fragment's own views are looked up.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the layout lacks this id. The
        // description string becomes part of that error, naming the field and the handler that
        // needed the view.
        view = Utils.findRequiredView(source, R.id.settings_version_number,
                "field 'versionNumberTextView' and method 'onVersionNumberClicked'");
        // castView throws if the found view is not a TextView, so changing the layout to another
        // widget type fails at bind time rather than on first use.
        target.versionNumberTextView = Utils
                .castView(view, R.id.settings_version_number, "field 'versionNumberTextView'", TextView.class);
        versionNumberView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled. Several very quick taps on the version number can therefore reach
        // the fragment as fewer calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVersionNumberClicked();
            }
        });
        // These are plain field bindings with no listener. findRequiredViewAsType does the lookup
        // and the cast in one step, and throws if either fails.
        target.privacyPolicyTextView = Utils
                .findRequiredViewAsType(source, R.id.text_settings_privacy_policy, "field 'privacyPolicyTextView'", TextView.class);
        target.consentsLayout = Utils
                .findRequiredViewAsType(source, R.id.layout_settings_consents, "field 'consentsLayout'", LinearLayout.class);
        // No cast is applied here, so these fields receive the view as a plain View.
        target.dividerAppboyView = Utils
                .findRequiredView(source, R.id.settings_appboy_divider, "field 'dividerAppboyView'");
        target.headerAppboyView = Utils
                .findRequiredView(source, R.id.settings_appboy_header, "field 'headerAppboyView'");
        target.imprintDivider = Utils
                .findRequiredView(source, R.id.settings_imprint_divider, "field 'imprintDivider'");
        view = Utils
                .findRequiredView(source, R.id.settings_imprint, "field 'imprint' and method 'openImprint'");
        target.imprint = Utils.castView(view, R.id.settings_imprint, "field 'imprint'", TextView.class);
        imprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openImprint();
            }
        });
        // The custom settings spinner and switch views are bound by class. Binding throws if the
        // layout declares a different widget type for any of these ids.
        target.wifiBitrateSettingsSpinnerView = Utils.findRequiredViewAsType(source, R.id.settings_wifi_bitrate_settingsspinner,
                "field 'wifiBitrateSettingsSpinnerView'", SettingsSpinnerView.class);
        target.mobileBitrateSettingsSpinnerView = Utils.findRequiredViewAsType(source, R.id.settings_mobile_bitrate_settingsspinner,
                "field 'mobileBitrateSettingsSpinnerView'", SettingsSpinnerView.class);
        target.googleAnalyticsSettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_google_analytics_settingsswitch,
                "field 'googleAnalyticsSettingsSwitchView'", SettingsSwitchView.class);
        target.adjustSettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_adjust_settingsswitch,
                "field 'adjustSettingsSwitchView'", SettingsSwitchView.class);
        target.crashlyticsSwitch = Utils
                .findRequiredViewAsType(source, R.id.crashlytics_switch, "field 'crashlyticsSwitch'", SettingsSwitchView.class);
        target.appboySettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_appboy_settingsswitch,
                "field 'appboySettingsSwitchView'", SettingsSwitchView.class);
        target.debugSettingsView = Utils.findRequiredView(source, R.id.settings_debug_info, "field 'debugSettingsView'");
        target.videoInfoSwitchView = Utils
                .findRequiredViewAsType(source, R.id.settings_video_info, "field 'videoInfoSwitchView'", SettingsSwitchView.class);
        target.playbackTelemetryForceEnabledSwitchView = Utils.findRequiredViewAsType(source,
                R.id.settings_playback_telemetry_force_enabled, "field 'playbackTelemetryForceEnabledSwitchView'",
                SettingsSwitchView.class);
        target.playbackTelemetryForceDisabledSwitchView = Utils.findRequiredViewAsType(source,
                R.id.settings_playback_telemetry_force_disabled, "field 'playbackTelemetryForceDisabledSwitchView'",
                SettingsSwitchView.class);
        // Only the selected position reaches onZapiEnvironmentSelected; the parent, the item view
        // and the row id are dropped. Android spinners usually report their initial selection once
        // laid out, so this handler can run without user input.
        view = Utils.findRequiredView(source, R.id.settings_zapi_environment_spinner,
                "field 'zapiEnvironmentSpinner' and method 'onZapiEnvironmentSelected'");
        target.zapiEnvironmentSpinner = Utils
                .castView(view, R.id.settings_zapi_environment_spinner, "field 'zapiEnvironmentSpinner'", Spinner.class);
        zapiEnvironmentSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // A cleared selection is ignored; nothing is forwarded to the fragment. The zrs
            // spinner below follows the same pattern.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }

            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onZapiEnvironmentSelected(p2);
            }
        });
        target.zapiEnvironmentView = Utils
                .findRequiredView(source, R.id.settings_zapi_environment, "field 'zapiEnvironmentView'");
        view = Utils.findRequiredView(source, R.id.settings_zrs_environment_spinner,
                "field 'zrsEnvironmentSpinner' and method 'onZrsEnvironmentSelected'");
        target.zrsEnvironmentSpinner = Utils
                .castView(view, R.id.settings_zrs_environment_spinner, "field 'zrsEnvironmentSpinner'", Spinner.class);
        zrsEnvironmentSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }

            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onZrsEnvironmentSelected(p2);
            }
        });
        target.zrsEnvironmentView = Utils
                .findRequiredView(source, R.id.settings_zrs_environment, "field 'zrsEnvironmentView'");
        target.pipSettingsLabel = Utils
                .findRequiredView(source, R.id.settings_pip_label, "field 'pipSettingsLabel'");
        target.pipSwitch = Utils.findRequiredViewAsType(source, R.id.settings_pip_switch, "field 'pipSwitch'", SettingsSwitchView.class);
        target.pipDivider = Utils
                .findRequiredView(source, R.id.pip_divider, "field 'pipDivider'");
        target.accountEmailView =
                Utils.findRequiredViewAsType(source, R.id.account_email_view, "field 'accountEmailView'", TextView.class);
        target.logoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logoutButton'", Button.class);
        target.visitSupportView = Utils.findRequiredViewAsType(source, R.id.visit_support_view, "field 'visitSupportView'", TextView.class);
        target.sendFeedbackView = Utils.findRequiredViewAsType(source, R.id.send_feedback_view, "field 'sendFeedbackView'", TextView.class);
        target.inAppMessageContainer = Utils.findRequiredViewAsType(source, R.id.in_app_messaging_container, "field 'inAppMessageContainer'",
                LinearLayout.class);
        target.inAppMessagingDivider = Utils
                .findRequiredView(source, R.id.in_app_messaging_divider, "field 'inAppMessagingDivider'");
        target.developerSettingsItem = Utils
                .findRequiredView(source, R.id.developer_settings_item, "field 'developerSettingsItem'");
        // This view is bound only for its click handler and sets no fragment field. Unlike the
        // other click handlers, it passes the clicked view through to onDebugSettingsClick.
        view = Utils
                .findRequiredView(source, R.id.open_debug_settings, "method 'onDebugSettingsClick'");
        this.openDebugSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDebugSettingsClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // target is copied into a local and nulled before anything else. A second unbind call
        // therefore fails fast with this exception instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears each fragment field that the constructor set, one for one.
        target.versionNumberTextView = null;
        target.privacyPolicyTextView = null;
        target.consentsLayout = null;
        target.dividerAppboyView = null;
        target.headerAppboyView = null;
        target.imprintDivider = null;
        target.imprint = null;
        target.wifiBitrateSettingsSpinnerView = null;
        target.mobileBitrateSettingsSpinnerView = null;
        target.googleAnalyticsSettingsSwitchView = null;
        target.adjustSettingsSwitchView = null;
        target.crashlyticsSwitch = null;
        target.appboySettingsSwitchView = null;
        target.debugSettingsView = null;
        target.videoInfoSwitchView = null;
        target.playbackTelemetryForceEnabledSwitchView = null;
        target.playbackTelemetryForceDisabledSwitchView = null;
        target.zapiEnvironmentSpinner = null;
        target.zapiEnvironmentView = null;
        target.zrsEnvironmentSpinner = null;
        target.zrsEnvironmentView = null;
        target.pipSettingsLabel = null;
        target.pipSwitch = null;
        target.pipDivider = null;
        target.accountEmailView = null;
        target.logoutButton = null;
        target.visitSupportView = null;
        target.sendFeedbackView = null;
        target.inAppMessageContainer = null;
        target.inAppMessagingDivider = null;
        target.developerSettingsItem = null;

        // The anonymous listeners capture the fragment as target, so detaching them drops those
        // references along with the stored views.
        versionNumberView.setOnClickListener(null);
        versionNumberView = null;
        imprintView.setOnClickListener(null);
        imprintView = null;
        ((AdapterView<?>) zapiEnvironmentSpinnerView).setOnItemSelectedListener(null);
        zapiEnvironmentSpinnerView = null;
        ((AdapterView<?>) zrsEnvironmentSpinnerView).setOnItemSelectedListener(null);
        zrsEnvironmentSpinnerView = null;
        openDebugSettingsView.setOnClickListener(null);
        openDebugSettingsView = null;

        // The superclass is released last, mirroring the constructor, where it was bound first.
        super.unbind();
    }
}
