package com.lanvonex.mobile.components.mediaplayer;

import a2.b_2;
import a2.c_2;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.lanvonex.mobile.views.YouthPinProtectionView;

import mg.telma.tvplay.R;

public class MobileVideoControllerView_ViewBinding implements Unbinder {
    private MobileVideoControllerView target;

    private View recordingButton;

    public MobileVideoControllerView_ViewBinding(final MobileVideoControllerView target,
                                                 final View source) {
        this.target = target;

        target.youthPinProtectionView = c_2.e(
                source, R.id.media_controller_youth_input, "field 'youthPinProtectionView'",
                YouthPinProtectionView.class);
        target.bufferingView = c_2.e(
                source, R.id.media_controller_extra_buffering, "field 'bufferingView'",
                ProgressBar.class);
        target.playerControlView = c_2.e(
                source, R.id.media_controller_player_control, "field 'playerControlView'",
                PlayerControlView.class);
        final View view = c_2.d(source, R.id.playerControlsRecordingButton, "method 'onRecordingButtonClicked'");
        recordingButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(final View __) {
                target.onRecordingButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final MobileVideoControllerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youthPinProtectionView = null;
        target.bufferingView = null;
        target.playerControlView = null;

        recordingButton.setOnClickListener(null);
        recordingButton = null;
    }
}
