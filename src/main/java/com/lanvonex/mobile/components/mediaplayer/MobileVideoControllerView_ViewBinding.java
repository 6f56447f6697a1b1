/*
 * ButterKnife view binding for MobileVideoControllerView. The constructor looks up the three
 * required child views by id and assigns them to the target's fields. It also wires the recording
 * button to onRecordingButtonClicked through a debouncing listener. unbind reverses all of this
 * exactly once.
 */
package com.lanvonex.mobile.components.mediaplayer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.lanvonex.mobile.views.YouthPinProtectionView;

import mg.telma.tvplay.R;

public class MobileVideoControllerView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; being null marks the bindings as already released.
     */
    private MobileVideoControllerView target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View recordingButton;

    public MobileVideoControllerView_ViewBinding(final MobileVideoControllerView target,
                                                 final View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has the wrong type, instead of leaving a null field.
        target.youthPinProtectionView = Utils.findRequiredViewAsType(
                source, R.id.media_controller_youth_input, "field 'youthPinProtectionView'",
                YouthPinProtectionView.class);
        target.bufferingView = Utils.findRequiredViewAsType(
                source, R.id.media_controller_extra_buffering, "field 'bufferingView'",
                ProgressBar.class);
        target.playerControlView = Utils.findRequiredViewAsType(
                source, R.id.media_controller_player_control, "field 'playerControlView'",
                PlayerControlView.class);
        // The click target is looked up separately from the fields, since only its click is bound
        // and no field receives it.
        final View view = Utils.findRequiredView(source, R.id.playerControlsRecordingButton, "method 'onRecordingButtonClicked'");
        recordingButton = view;
        // The debouncing listener collapses rapid repeated clicks, so the target method runs once
        // per accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View __) {
                target.onRecordingButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final MobileVideoControllerView target = this.target;
        // A second unbind is rejected instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youthPinProtectionView = null;
        target.bufferingView = null;
        target.playerControlView = null;

        // Removing the listener drops the anonymous class's reference to the target along with the
        // cleared fields.
        recordingButton.setOnClickListener(null);
        recordingButton = null;
    }
}
