/*
 * Keeps mobile-only player-control state on top of the shared PlayerControlsState: an info text, a
 * locked flag that overrides the base accessors, and a recording-button visibility. The presenter
 * writes these values and reads them back when it updates the views.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.content.Context;
import android.view.View;

import com.lanvonex.core.views.PlayerControlsState;

import mg.telma.tvplay.R;

public class MobilePlayerControls extends PlayerControlsState {
    private CharSequence infoText;
    private boolean locked;
    /**
     * Starts as View.GONE, so the recording button stays hidden until a visibility is passed in
     * through setRecordingVisibility.
     */
    private int recordingButtonVisibility = View.GONE;

    public MobilePlayerControls(Context context) {
        context.getResources().getDimensionPixelSize(R.dimen.player_controls_top_right_padding_ad);
        context.getResources().getDimensionPixelSize(R.dimen.player_controls_top_right_padding_content);
    }
    
    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public CharSequence getInfoText() {
        return infoText;
    }

    public int getRecordingButtonVisibility() {
        return recordingButtonVisibility;
    }

    public void setInfoText(CharSequence infoText) {
        this.infoText = infoText;
    }

    public void setRecordingVisibility(int recordingButtonVisibility) {
        this.recordingButtonVisibility = recordingButtonVisibility;
    }

    public void setImageUrl(String url) {
    }
}
