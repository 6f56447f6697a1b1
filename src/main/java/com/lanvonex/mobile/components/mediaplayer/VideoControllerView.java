/*
 * Player view operations the mobile controller provides on top of PlayerView: resetting and
 * showing controls, key-event fallback, keep-screen-on and fullscreen window flags, error display,
 * and forwarding a stream URL.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.view.KeyEvent;

import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.views.PlayerView;

public interface VideoControllerView extends PlayerView {

    void resetControls();

    boolean handleKeyEvent(KeyEvent event);

    void clearKeepScreenOn();

    void showFullScreen();

    void enterFullscreen();

    void showControls();

    void setKeepScreenOn();

    void onControlsShown();

    void showPlayerError();

    void showDetail(String streamUrl, Tracking.TrackingObject trackingObject);
}
