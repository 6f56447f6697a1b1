/*
 * Builds the mobile video controller presenter by handing eighteen collaborators to the screen
 * module's provideMediaPlayer method and rejecting a null result. The class keeps no state, and
 * its one static method makes up the whole path, while all construction logic lives in the module.
 */
package app.di;

import app.toast.AnalyticsTracker;
import app.toast.SystemClock2;
import app.core.ProgramAvailabilityChecker;
import app.core.ProgramRepository;
import app.core.ZapiImageUrlFactory;
import app.data.ColorFormatter;
import app.data.StringResolver;
import app.player.ads.AdBreakHelper;
import app.cast2.CastCoordinator;
import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.views.detail.Gt12AdBreakManager;
import com.lanvonex.core.views.detail.Gt12ErrorHandler;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionListener;
import com.lanvonex.mobile.components.mediaplayer.MobilePlayerControls;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import player.controls.PlaybackController;
import player.controls.PlayerControlsStateFactory;
import tracking.ZTracker;

/**
 * It is final and exposes only a static method, so callers use it without creating an instance.
 */
public final class MediaPlayerFactory {

  /**
   * Forwards the arguments in the order they arrive, so adding or reordering a dependency means
   * changing this signature and the forwarded call together to keep matching the module's
   * parameter order. The track selection listener arrives as a Provider rather than an instance,
   * which leaves it to the module when, or whether, to obtain one.
   */
  public static MobileVideoControllerPresenter provideMediaPlayer(
          ScreenModule screenModule,
          MobilePlayerControls mobilePlayerControls,
          AnalyticsTracker analyticsTracker,
          ProgramAvailabilityChecker programAvailabilityChecker,
          SystemClock2 systemClock,
          ProgramRepository programRepository,
          javax.inject.Provider<MediaTrackSelectionListener> mediaTrackSelectionListener,
          PlayerControlsStateFactory playerControlsStateFactory,
          PlaybackController playbackController,
          ColorFormatter colorFormatter,
          CastCoordinator castCoordinator,
          EpgRepository epgRepository,
          ZapiImageUrlFactory zapiImageUrlFactory,
          ChannelLogoUriFactory channelLogoUriFactory,
          AdBreakHelper adBreakHelper,
          Gt12AdBreakManager gt12AdBreakManager,
          StringResolver stringResolver,
          ZTracker zTracker,
          Gt12ErrorHandler gt12ErrorHandler) {
    // Dagger's checkNotNullFromProvides returns its argument unchanged when it is non-null and
    // throws NullPointerException otherwise, so a module method that yields null fails here at
    // creation time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
            screenModule.provideMediaPlayer(
                    mobilePlayerControls,
                    analyticsTracker,
                    programAvailabilityChecker,
                    systemClock,
                    programRepository,
                    mediaTrackSelectionListener,
                    playerControlsStateFactory,
                    playbackController,
                    colorFormatter,
                    castCoordinator,
                    epgRepository,
                    zapiImageUrlFactory,
                    channelLogoUriFactory,
                    adBreakHelper,
                    gt12AdBreakManager,
                    stringResolver,
                    zTracker,
                    gt12ErrorHandler)
    );
  }
}
