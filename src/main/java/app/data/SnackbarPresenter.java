/*
 * Shows long-duration snackbars on the activity's content view and keeps the most recently created
 * one in a field so it can be dismissed later. Every show path creates a Snackbar and runs
 * prepareSnackbar, which sets the background colour, shifts the view by any gap between the
 * content size and the display size, and clears the field on dismissal. It then attaches an
 * optional action and shows the snackbar. The undo action of the undelete hint requests the
 * recording from AccountService on the work scheduler and reports success or failure with a toast.
 */
package app.data;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.retrofit.AccountService;

import mg.telma.tvplay.R;
import app.rx2.SchedulerProvider;
import app.toast.ToastFactory;

public class SnackbarPresenter {
    private final Activity activity;
    private final Resources resources;
    private final StringResolver navigator;
    /**
     * Activity content view, looked up once in the constructor; every snackbar attaches to it, and
     * its size drives the margin calculation.
     */
    private final View rootView;
    private final AccountService service;
    private final ToastFactory tracker;
    /**
     * The latest snackbar, or null once it has been dismissed.
     */
    private Snackbar snackbar;

    SnackbarPresenter(Activity activity, StringResolver navigator, Resources resources, AccountService service, ToastFactory tracker) {

        this.activity = activity;
        this.resources = resources;
        this.navigator = navigator;
        this.rootView = activity.findViewById(android.R.id.content);
        this.service = service;
        this.tracker = tracker;
    }

    /**
     * When the content view is taller than the display, the bottom margin becomes the difference:
     * for example, 1920 against 1794 gives 126. Otherwise, when the view is wider, the right
     * margin takes the difference; if neither holds, the layout is untouched. Height is checked
     * first, so at most one margin is set.
     */
    private void liftAboveBottomBar(View view) {
        int snackbarHeight = rootView.getHeight();
        int snackbarWidth = rootView.getWidth();
        final Point size = getDisplaySize(activity);
        final int screenHeight = size.y;
        final int screenWidth = size.x;

        if (snackbarHeight > screenHeight) {
            setViewMargins(view, 0, snackbarHeight - screenHeight);
        } else if (snackbarWidth > screenWidth) {
            setViewMargins(view, snackbarWidth - screenWidth, 0);
        }
    }

    private Point getDisplaySize(Activity activity) {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        return size;
    }

    private void onUndeleteSuccess(RecordingInfo recordingInfo) throws Exception {
        tracker.makeText2(navigator.getString(R.string.undelete_recording_success), 0);
    }

    private void onUndeleteError(Throwable throwable) throws Exception {
        tracker.makeText2(navigator.getString(R.string.undelete_recording_failed), 0);
    }

    /**
     * Subscribes on the work scheduler and observes on the single scheduler; success and failure
     * each show a toast with the matching message.
     */
    private void undeleteRecording(RecordingInfo recordingInfo, View v) {
        service.getRecordingObservable(recordingInfo.getId())
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(
                        this::onUndeleteSuccess,
                        this::onUndeleteError);
    }

    /**
     * The view's params must be FrameLayout.LayoutParams, or the cast throws ClassCastException.
     * Only width and height are copied into the new params, which also get bottom gravity and zero
     * left and top margins.
     */
    private void setViewMargins(View view, int rightMargin, int bottomMargin) {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        final FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        newParams.gravity = Gravity.BOTTOM;
        newParams.setMargins(0, 0, rightMargin, bottomMargin);
        view.setLayoutParams(newParams);
    }

    /**
     * Returns early when no snackbar exists. The dismissal callback resets the field, so
     * dismissSnackbar does nothing afterwards.
     */
    private void prepareSnackbar() {
        if (snackbar == null) {
            return;
        }
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(resources.getColor(R.color.snackbar_background));
        liftAboveBottomBar(snackbarView);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                SnackbarPresenter.this.snackbar = null;
            }
        });
    }

    /**
     * The field is replaced by the new snackbar before preparation, because prepareSnackbar works
     * on the field. A null action leaves a message-only snackbar.
     */
    private void showWithAction(CharSequence message, CharSequence actionName, View.OnClickListener action) {
        snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        prepareSnackbar();
        if (action != null) {
            snackbar.setAction(actionName, action);
        }
        snackbar.show();
    }

    public void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public void showRetry(CharSequence message, View.OnClickListener retry) {
        showWithAction(message, navigator.getString(R.string.retry), retry);
    }

    public void showUndo(CharSequence message, View.OnClickListener undo) {
        showWithAction(message, navigator.getString(R.string.undo), undo);
    }

    public void showUndeleteHint(RecordingInfo recordingInfo) {
        // Skips a null recording and any id of 0 or below; the message embeds the recording's
        // title.
        if (recordingInfo != null && recordingInfo.getId() > 0) {
            showUndo(navigator.getFormattedString(R.string.undelete_recording_hint, recordingInfo.getTitle()), v -> undeleteRecording(recordingInfo, v));
        }
    }

    /**
     * Same steps as showWithAction, but formats messageRes with messageArg and always labels the
     * action undo.
     */
    public void showUndoMessage(int messageRes, String messageArg, View.OnClickListener undo) {
        snackbar = Snackbar.make(rootView, navigator.getFormattedString(messageRes, messageArg), Snackbar.LENGTH_LONG);
        prepareSnackbar();
        if (undo != null) {
            snackbar.setAction(navigator.getString(R.string.undo), undo);
        }
        snackbar.show();
    }
}
