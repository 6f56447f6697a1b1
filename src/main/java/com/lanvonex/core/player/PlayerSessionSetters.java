/*
 * Static helpers that each copy one collaborator object into a matching field of a
 * BasePlayerFragment, so a caller can supply the fragment's dependencies one at a time. The
 * methods share no state, can run in any order, and each replaces whatever that field held before.
 */
package com.lanvonex.core.player;

import app.core.ProgramAvailabilityChecker;
import app.data.DialogPresenter;
import app.pin.PinInputStateHolder;
import app.toast.ToastFactory;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.views.PlayerViewPresenter;

public final class PlayerSessionSetters {
  /**
   * Stores the dialog presenter in alertDialogProvider. A null instance throws
   * NullPointerException, while a null presenter is stored without any check.
   */
  public static void setPlaybackInfo(BasePlayerFragment instance,
      DialogPresenter alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
  }

  public static void setEpgSource(BasePlayerFragment instance, EpgRepository epgRepository) {
    instance.epgRepository = epgRepository;
  }

  /**
   * Stores the PIN input state holder in pinInputStateProvider.
   */
  public static void setStreamQuality(BasePlayerFragment instance,
      PinInputStateHolder pinInputStateProvider) {
    instance.pinInputStateProvider = pinInputStateProvider;
  }

  public static void setMediaSource(BasePlayerFragment instance,
      PlayerHostPresenter playerHostPresenter) {
    instance.playerHostPresenter = playerHostPresenter;
  }

  public static void setOverlayView(BasePlayerFragment instance,
      PlayerViewPresenter playerViewPresenter) {
    instance.playerViewPresenter = playerViewPresenter;
  }

  /**
   * Stores the program availability checker in programInfoHelper.
   */
  public static void setFenriVex(BasePlayerFragment instance,
      ProgramAvailabilityChecker programInfoHelper) {
    instance.programInfoHelper = programInfoHelper;
  }

  /**
   * Stores the toast factory in toastProvider.
   */
  public static void setDownloadManager(BasePlayerFragment instance, ToastFactory toastProvider) {
    instance.toastProvider = toastProvider;
  }

  public static void setServiceApi(BasePlayerFragment instance, WatchManager watchManager) {
    instance.watchManager = watchManager;
  }

  public static void setControlsView(BasePlayerFragment instance,
      PlayerControls lanvonexPlayerControl) {
    instance.lanvonexPlayerControl = lanvonexPlayerControl;
  }
}
