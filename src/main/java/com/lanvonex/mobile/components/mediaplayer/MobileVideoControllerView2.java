/*
 * Defines the secondary view the presenter drives alongside its main view: lifecycle notices,
 * channel and controls-state pushes, progress and speed updates, and pause ads. The presenter also
 * calls isLoading, isPlaying and isPaused to decide whether to minimize, refresh or report
 * readiness, and checks for a missing view before every call.
 */
package com.lanvonex.mobile.components.mediaplayer;

import app.recording.settings.ChannelData;
import com.lanvonex.core.views.PauseAd;
import com.lanvonex.core.views.PlaybackSpeeds;
import com.lanvonex.core.views.ViewProgress;
import player.controls.PlayerControlsViewState;

public interface MobileVideoControllerView2 {
    void onRefresh();

    void onPause();

    void onStart();

    void onStop();

    void onDetach();

    void onLiveStarted();

    void setChannel(ChannelData channel);

    void setControlsState(PlayerControlsViewState ui);

    void onViewProgress(ViewProgress result);

    void onHidden();

    boolean isLoading();

    void onPlayerReady();

    boolean isPlaying();

    boolean isPaused();

    void onHideControls();

    void onResume();

    void setPlaybackSpeeds(PlaybackSpeeds speeds);

    void showPauseAd(PauseAd pauseAd, String adUrl, Long streamStartTimestamp, Long currentTimestamp, Long currentPosition);
}
