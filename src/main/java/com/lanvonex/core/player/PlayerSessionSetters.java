package com.lanvonex.core.player;

import app.core.ProgramAvailabilityChecker;
import app.data.DialogPresenter;
import app.pin.PinInputStateHolder;
import app.toast.ToastFactory;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.views.PlayerViewPresenter;

public final class PlayerSessionSetters {
  public static void setPlaybackInfo(PlayerSessionView instance,
      DialogPresenter alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
  }

  public static void setEpgSource(PlayerSessionView instance, EpgRepository epgRepository) {
    instance.epgRepository = epgRepository;
  }

  public static void setStreamQuality(PlayerSessionView instance,
      PinInputStateHolder pinInputStateProvider) {
    instance.pinInputStateProvider = pinInputStateProvider;
  }

  public static void setMediaSource(PlayerSessionView instance,
      PlayerHostPresenter playerHostPresenter) {
    instance.playerHostPresenter = playerHostPresenter;
  }

  public static void setOverlayView(PlayerSessionView instance,
      PlayerViewPresenter playerViewPresenter) {
    instance.playerViewPresenter = playerViewPresenter;
  }

  public static void setFenriVex(PlayerSessionView instance,
      ProgramAvailabilityChecker programInfoHelper) {
    instance.programInfoHelper = programInfoHelper;
  }

  public static void setDownloadManager(PlayerSessionView instance, ToastFactory toastProvider) {
    instance.toastProvider = toastProvider;
  }

  public static void setServiceApi(PlayerSessionView instance, WatchManager watchManager) {
    instance.watchManager = watchManager;
  }

  public static void setControlsView(PlayerSessionView instance,
      PlayerControls lanvonexPlayerControl) {
    instance.lanvonexPlayerControl = lanvonexPlayerControl;
  }
}
