/*
 * Builds and shows the app's alert dialogs. Each show method takes a builder from the injected
 * provider, fills in the message, title and buttons from string resources resolved through
 * StringResolver, and shows the dialog. The leave dialogs wrap their button listeners in
 * ButtonClickListener, so each button press is sent to ZTracker as a confirmation event before the
 * caller's listener runs; a cancel is reported as a dismissal. Several dialogs install an
 * OnShowListener that moves focus to one chosen button once the dialog is visible. The upgrade
 * dialog branches on whether the tenant config reports a shop.
 */
package app.data;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.DefaultTenantConfig;
import app.base.Refreshable;
import app.analytics.events.ConfirmationViewEvent;
import mg.telma.tvplay.R;
import tracking.ZTracker;

public class DialogPresenter {
    /**
     * Tenant configuration; only its hasShop flag is read, to pick the variant of the upgrade
     * dialog.
     */
    private final DefaultTenantConfig database;

    /**
     * Resolves resource ids to text, both for dialog messages and for the titles attached to
     * analytics events.
     */
    private final StringResolver legalText;
    private final ZTracker analytics;
    /**
     * Source of builders; each show method calls get() once and builds one dialog from the result.
     */
    private final javax.inject.Provider<AlertDialog.Builder> builderProvider;

    public DialogPresenter(DefaultTenantConfig database, javax.inject.Provider<AlertDialog.Builder> builderProvider, StringResolver legalText, ZTracker analytics) {
        this.database = database;
        this.builderProvider = builderProvider;
        this.legalText = legalText;
        this.analytics = analytics;
    }

    /**
     * Focusing waits for the show callback, when the dialog's buttons exist. Setting this listener
     * replaces any show listener already on the dialog.
     */
    private static void setShowListener(final int buttonId, final AlertDialog dialog) {
        dialog.setOnShowListener(dialogInterface -> focusButton(buttonId, dialogInterface));
    }

    /**
     * Makes the chosen button focusable even in touch mode and requests focus on it, so key and
     * D-pad input starts on that button. A missing (null) button is skipped, but window focus is
     * still set.
     */
    private static void focusButton(int buttonId, DialogInterface dialogInterface) {
        if (dialogInterface instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialogInterface;
            Button b = alertDialog.getButton(buttonId);
            if (b != null) {
                b.setFocusable(true);
                b.setFocusableInTouchMode(true);
                b.requestFocus();
            }
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setLocalFocus(true, true);
            }
        }
    }

    /**
     * Positive-button handler of the shop upgrade dialog. It asks the Refreshable to refresh and
     * ignores the dialog and button arguments; with a null Refreshable the tap only closes the
     * dialog.
     */
    private static void onUpgradeClicked(final Refreshable ac, final DialogInterface d, final int i) {
        if (ac != null) {
            ac.refresh();
        }
    }

    /**
     * Decorator listener: reports which button was pressed as an analytics event titled with the
     * dialog's message text, then forwards the click to the wrapped listener, which may be null.
     */
    private class ButtonClickListener implements DialogInterface.OnClickListener {

        private final DialogInterface.OnClickListener listener;
        private final int messageId;

        public ButtonClickListener(final DialogInterface.OnClickListener listener, int messageId) {
            this.listener = listener;
            this.messageId = messageId;
        }

        /**
         * Maps the button constant to an event: negative to declined, positive to confirmed,
         * neutral to cancelled; any other value sends nothing. For example, tapping keep watching
         * (negative) in a leave dialog sends a declined event whose title is that dialog's
         * message.
         */
        private void trackChoice(int which) {
            String trackTitle = legalText.getString(messageId);

            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    analytics.track(new ConfirmationViewEvent.ConfirmationDeclinedEvent(trackTitle));
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    analytics.track(new ConfirmationViewEvent.ConfirmationConfirmedEvent(trackTitle));
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    analytics.track(new ConfirmationViewEvent.ConfirmationCancelledEvent(trackTitle));
                    break;
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Tracking runs before the caller's listener, so the event is already sent whatever
            // that listener then does.
            trackChoice(which);
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }

    /**
     * Cancel handler for the leave dialogs: it treats a cancellation as keep watching by calling
     * that listener with BUTTON_NEUTRAL, then records a dismissed event. With a null listener
     * nothing is called and nothing is tracked. The listener is called directly, not through
     * ButtonClickListener, so no cancelled event is added.
     */
    private void onLeaveAnalytics(DialogInterface.OnClickListener listener, int messageId, DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onClick(dialogInterface, DialogInterface.BUTTON_NEUTRAL);
            analytics.track(new ConfirmationViewEvent.ConfirmationDismissedEvent(legalText.getString(messageId)));
        }
    }

    /**
     * Shared body of the leave dialogs: positive leaves and negative keeps watching, both wrapped
     * for tracking. The cancel path goes through onLeaveAnalytics, and focus starts on keep
     * watching.
     */
    private void showLeaveDialog(int messageId, DialogInterface.OnClickListener leaveButtonClickListener, DialogInterface.OnClickListener keepWatchingButtonClickListener) {
        final AlertDialog dialog =
                builderProvider.get()
                        .setMessage(messageId)
                        .setPositiveButton(
                                R.string.alert_dialog_leave, new ButtonClickListener(leaveButtonClickListener, messageId))
                        .setNegativeButton(
                                R.string.alert_dialog_keep_watching, new ButtonClickListener(keepWatchingButtonClickListener, messageId))
                        .setOnCancelListener(anInterface -> onLeaveAnalytics(keepWatchingButtonClickListener, messageId, anInterface))
                        .create();
        setShowListener(DialogInterface.BUTTON_NEGATIVE, dialog);
        dialog.show();
    }

    /**
     * The quantity picks the plural form and is also the first format argument, with the name as
     * the second; for example, 3 and a series name fill the plural message for three episodes.
     * Cancel has no listener and only closes the dialog.
     */
    public void showAddToRecordingsDialog(int episodeCount, String name, DialogInterface.OnClickListener listener) {
        builderProvider.get()
                .setTitle(R.string.add_to_recordings)
                .setMessage(legalText.getQuantityString(R.plurals.series_recording_to_many_episodes_plurals, episodeCount, episodeCount, name))
                .setPositiveButton(R.string.add_all, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void showTvodExpiredDialog() {
        builderProvider.get()
                .setMessage(R.string.tvod_expired_rental)
                .setCancelable(true)
                .setNeutralButton(R.string.ok, null)
                .show();
    }

    /**
     * Hands out a builder from the same provider for dialogs the methods here don't cover; the
     * caller configures and shows it.
     */
    public AlertDialog.Builder getBuilder() {
        return builderProvider.get();
    }

    public void showBatchRemovalDialog(int size, DialogInterface.OnClickListener listener) {
        builderProvider.get()
                .setTitle(R.string.batch_recording_removal_warning_title)
                .setMessage(legalText.getFormattedString(R.string.batch_recording_removal_warning, size))
                .setPositiveButton(R.string.remove_from_playlist, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void showRemoveCurrentlyPlayingDialog(DialogInterface.OnClickListener listener) {
        builderProvider.get()
                .setMessage(R.string.dialog_remove_currently_playing_recording)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The dialog is not cancelable, so back presses don't close it. A button is added only when
     * its listener is non-null, so passing null removes that button rather than leaving an inert
     * one. onDismiss runs on every dismissal, including the one after a button press. The shown
     * dialog is returned so the caller can dismiss it.
     */
    public AlertDialog showConsentDialog(String title, String content, DialogInterface.OnClickListener agree, DialogInterface.OnClickListener disagree, DialogInterface.OnClickListener more, DialogInterface.OnDismissListener onDismiss) {
        AlertDialog.Builder dialogBuilder = builderProvider.get()
                .setMessage(content)
                .setTitle(title)
                .setOnDismissListener(onDismiss)
                .setCancelable(false);

        if (agree != null) {
            dialogBuilder.setPositiveButton(R.string.dialog_consent_button_agree, agree);
        }
        if (disagree != null) {
            dialogBuilder.setNegativeButton(R.string.dialog_consent_button_disagree, disagree);
        }
        if (more != null) {
            dialogBuilder.setNeutralButton(legalText.getString(R.string.dialog_consent_button_more), more);
        }
        return dialogBuilder.show();
    }

    public void showMessageRes(int textId) {
        showMessage(legalText.getString(textId));
    }

    public void showMessage(String text) {
        builderProvider.get()
                .setMessage(text)
                .setCancelable(true)
                .setNeutralButton(R.string.ok, null)
                .show();
    }

    /**
     * With a shop, offers an in-app upgrade whose button refreshes ac. Without one, shows a
     * message containing a link and turns on link handling in the message's text view.
     */
    public void showUpgradeDialog(final Refreshable ac) {
        AlertDialog.Builder builder = builderProvider.get();
        if (database.hasShop()) {
            builder
                    .setMessage(R.string.upgrade_dialog_message)
                    .setPositiveButton(R.string.upgrade_button_iap, (d, i) -> onUpgradeClicked(ac, d, i))
                    .setNeutralButton(R.string.cancel, null)
                    .show();
        } else {
            // Make the textview clickable. Must be called after show()
            AlertDialog dialog = builder
                    .setMessage(R.string.upgrade_hiq_needed_link_to_website)
                    .setNeutralButton(R.string.ok, null)
                    .create();
            dialog.show();
            // The lookup runs on the shown dialog, and the instanceof test also covers a null
            // result.
            if (dialog.findViewById(android.R.id.message) instanceof TextView) {
                ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Make sure links in text are clickable!
     */
    public void showInternalNetworkDialog() {
        final AlertDialog dialog = builderProvider.get()
                .setMessage(R.string.internal_network_required)
                .setNeutralButton(R.string.ok, null)
                .create();

        setShowListener(DialogInterface.BUTTON_NEUTRAL, dialog);

        dialog.show();
        if (dialog.findViewById(android.R.id.message) instanceof TextView) {
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void showWifiRequiredDialog() {
        builderProvider.get()
                .setMessage(R.string.wifi_required)
                .setCancelable(true)
                .setNeutralButton(R.string.cancel, null)
                .show();
    }

    /**
     * Both the message and the button label are resource ids. The button has no listener and only
     * closes the dialog; it receives focus when the dialog is shown.
     */
    public void showPositiveDialog(int messageId, int positiveButtonMessageId) {
        final AlertDialog dialog = builderProvider.get()
                .setMessage(messageId)
                .setPositiveButton(positiveButtonMessageId, null)
                .create();

        setShowListener(DialogInterface.BUTTON_POSITIVE, dialog);

        dialog.show();
    }

    public void showRetryDialog(String error) {
        builderProvider.get()
                .setMessage(error)
                .setCancelable(true)
                .setPositiveButton(R.string.try_again, null)
                .show();
    }

    /**
     * A fixed web address is passed as the message's format argument. OK receives focus when the
     * dialog is shown and only closes it.
     */
    public void showResetPasswordDialog() {
        final AlertDialog dialog = builderProvider.get()
                .setTitle(R.string.reset_password_dialog_title)
                .setMessage(legalText.getFormattedString(R.string.reset_password_dialog_message, "https://www.streaming.example/recuperation"))
                .setPositiveButton(R.string.ok, null)
                .create();

        setShowListener(DialogInterface.BUTTON_POSITIVE, dialog);

        dialog.show();
    }

    public void showPinForgotDialog() {
        builderProvider.get()
                .setMessage(R.string.pin_forgot_pin_modal)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * The two leave variants differ only in the message id passed to showLeaveDialog.
     */
    public void showLeaveRecallDialog(DialogInterface.OnClickListener leaveButtonClickListener, DialogInterface.OnClickListener keepWatchingButtonClickListener) {
        showLeaveDialog(R.string.leave_recall_show_dialog_message, leaveButtonClickListener, keepWatchingButtonClickListener);
    }

    public void showExitTimeshiftDialog(DialogInterface.OnClickListener leaveButtonClickListener, DialogInterface.OnClickListener keepWatchingButtonClickListener) {
        showLeaveDialog(R.string.exit_from_timeshift_dialog_message, leaveButtonClickListener, keepWatchingButtonClickListener);
    }

    /**
     * Button roles run against their labels: the positive button is labelled cancel and calls
     * cancel, while the negative one is labelled try again and calls tryAgain.
     */
    public void showUpgradeErrorDialog(final DialogInterface.OnClickListener tryAgain, final DialogInterface.OnClickListener cancel) {
        builderProvider.get()
                .setTitle(R.string.how_to_upgrade_error)
                .setMessage(R.string.purchase_failed_message)
                .setPositiveButton(R.string.cancel, cancel)
                .setNegativeButton(R.string.try_again, tryAgain)
                .show();
    }
}
