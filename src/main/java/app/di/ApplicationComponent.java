/*
 * Declares the application-wide object graph contract by extending the base AppComponent with
 * injection entry points for mobile screens and accessors that hand out shared objects. Activities
 * and fragments pass themselves to the void inject methods to have their injectable members
 * filled. Other code calls the no-argument accessors to get an instance of the return type
 * directly. The interface holds no state; whatever implements it decides how each object is built
 * and whether instances are reused.
 */
package app.di;

import com.lanvonex.core.player.BasePlayable;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.pin.PinRepository;
import com.lanvonex.core.dagger.application.AppComponent;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;
import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.views.fullcastcontroller.FullCastControllerFragment;
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch;
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory;
import com.lanvonex.ssomanager.SsoManager;

import app.network.ZapiErrorMapper;
import app.data.PipController;
import app.data.SessionCookieManager;
import app.data.SnackbarPresenter;
import app.data.StringResolver;
import app.cast2.CastCoordinator;
import app.cast2.CastPreferences;
import app.cast2.JalnenixManager;
import app.consent.ConsentRepository;
import app.recording.BinaryPayload;
import app.watch.CastHelper;
import app.channel.FavoritesLoader;
import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelQualityProvider;
import externalapp.ExternalAppDialogFragment;
import navigation.NavigationEnabled;
import onboarding.OnboardingPresenter;
import player.PlayerController;
import session.SessionStore;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Holds only declarations, so an implementation of this interface supplies each object listed here
 * along with everything inherited from AppComponent.
 */
public interface ApplicationComponent extends AppComponent {
  /**
   * Fills the injectable members of the given onboarding activity, so it has to run before the
   * activity reads any of them.
   */
  void injectOnboarding(OnboardingActivity onboardingActivity);
  /**
   * These two overloads share one name and differ only in parameter type, so the static type of
   * the argument at the call site picks which one runs.
   */
  void inject(RecordingBottomSheetFragment recordingBottomSheetFragment);
  void inject(ProgramBottomSheetDialogFragment programBottomSheetDialog);
  /**
   * Uses the same overloaded name for the full cast controller screen, so a reference typed only
   * as a supertype would not select this overload.
   */
  void inject(FullCastControllerFragment castControllerFragment);
  void injectExternalAppDialogFragment(ExternalAppDialogFragment externalAppDialogFragment);

  /**
   * Like the other void methods, this fills the members of the argument it receives and returns
   * nothing.
   */
  void injectMobileActivity(MobileActivity mobileActivity);

  void injectNavigationDrawer(NavigationDrawerFragment fragment);

  void injectDetailsActivity(DetailsActivity detailsActivity);

  /**
   * Pick an accessor by its return type rather than its name: for example, providesImageLoader
   * returns a ConsentRepository and providesAnalytics returns a ZapiErrorMapper.
   */
  ZapiEpgDataSource providesEpgRepository();
  BasePlayable providesEpgCache();
  ConsentRepository providesImageLoader();
  ZapiErrorMapper providesAnalytics();
  ProgramBottomSheetDialogFragment.Factory provideProgramBottomSheetFactory();
  ProgramStreamInfoFactory providesZappingViewModel();
  JalnenixManager providesUserState();
  NavigationEnabled providesTvGuideCache();
  StringResolver providesVideoPlayerFactory();
  PipController providesEpgUpdateTask();
  CastCoordinator providesConfigStore();
  OnboardingPresenter providesLocalization();
  ChannelAvailabilityChecker providesTvSettings();
  PlayServicesChecker providesConnectivity();
  /**
   * PublisherAdView is a view class from the Google Mobile Ads SDK, so the graph hands out a view
   * instance here.
   */
  PublisherAdView providesMultiChannelHelper();
  FavoritesLoader providesAdvertising();
  SnackbarPresenter providesBillingClient();
  PlayerController providesStatusReporter();
  ChannelQualityProvider providesDeviceInfo();
  PlayerDataSourceSwitch providesZappingRouter();
  PinRepository providesPinManager();
  SsoManager providesSsoManager();
  SdkVersion providesNetworkUtil();
  MobileVideoControllerPresenter providesMediaPlayerComponent();
  BinaryPayload providesRecordingStore();
  SessionStore providesSubscriptionStore();
  SessionCookieManager providesStreamingService();
  CastPreferences providesCastState();
  CastHelper providesSessionStore();
  /**
   * The remaining accessors name their return types by full package path instead of imports, and
   * the last four use a get prefix instead of provides.
   */
  app.data.DialogPresenter providesDialogPresenter();
  app.vod.QuadeFenRepository getQuadeFenRepository();
  app.di.cache.SubscriptionTermsResolver getSubscriptionTermsResolver();
  app.di.factories.RecordingDownloadStateMapper getRecordingDownloadStateMapper();
  app.base.AppVariant getAppVariant();
}
