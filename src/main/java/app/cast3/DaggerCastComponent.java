/*
 * Builds the cast object graph from a base application component plus a cast config, playback
 * listener and playback controls given to the builder. The builder rejects missing required inputs
 * and creates the two modules when none are given. The constructor stores everything and
 * initialize wires the providers. Most bindings are lambdas that ask baseAppComponent again on
 * each get and throw on null. Only the cast context and the onboarding presenter are held once per
 * component, through DoubleCheck. The inject methods fill cast objects created elsewhere.
 * getOptionsBuilder opens a button subcomponent that reads this component's providers and
 * optionsCastModule.
 */
package app.cast3;

import dagger.internal.Preconditions;

public final class DaggerCastComponent implements CastComponent {
  /**
   * Supplies the cast context, the menu item controller and the onboarding dialog factory and
   * presenter.
   */
  private final CastModule castModule;

  /**
   * Read only by CastButtonComponentImpl, to create presenters, view holders and the remote button
   * adapter.
   */
  private final galrero.CastModule optionsCastModule;

  private final com.lanvonex.core.dagger.application.BaseAppComponent baseAppComponent;

  private final app.cast2.CastConfig castConfig;

  private final playback2.PlaybackListener setPlayerBinder;

  private final playback2.PlaybackControls setPlayerControlWrapper;

  /**
   * Returns the application from the base component, not an activity context, and asks for it on
   * each get.
   */
  private javax.inject.Provider<android.content.Context> contextProvider;

  private javax.inject.Provider<app.cast2.CastConfig> castConfigProvider;

  private javax.inject.Provider<app.cast2.CastPreferences> castPreferencesProvider;

  private javax.inject.Provider<app.cast2.JalnenixManager> jalnenixManagerProvider;

  private javax.inject.Provider<playback2.PlaybackControls> playbackControlsProvider;

  private javax.inject.Provider<app.cast2.CastCoordinator> castCoordinatorProvider;

  private javax.inject.Provider<app.cast2.CastContextProvider> castContextProvider;

  private javax.inject.Provider<android.content.res.Resources> resourcesProvider;

  private javax.inject.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker> playServicesCheckerProvider;

  private javax.inject.Provider<app.cast2.CastMenuItemController> castMenuItemControllerProvider;

  private javax.inject.Provider<onboarding.OnboardingDialogFactory> onboardingDialogFactoryProvider;

  private javax.inject.Provider<onboarding.OnboardingPresenter> onboardingPresenterProvider;

  private DaggerCastComponent(CastModule castModuleParam, galrero.CastModule optionsCastModuleParam,
      com.lanvonex.core.dagger.application.BaseAppComponent baseAppComponentParam,
      app.cast2.CastConfig castConfigParam, playback2.PlaybackListener setPlayerBinderParam,
      playback2.PlaybackControls setPlayerControlWrapperParam) {
    this.castModule = castModuleParam;
    this.optionsCastModule = optionsCastModuleParam;
    this.baseAppComponent = baseAppComponentParam;
    this.castConfig = castConfigParam;
    this.setPlayerBinder = setPlayerBinderParam;
    this.setPlayerControlWrapper = setPlayerControlWrapperParam;
    // Must run after the fields above are set. InstanceFactory captures castConfig and
    // setPlayerControlWrapper at this point, and the factories capture castModule and the provider
    // objects.
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
    // checkNotNullFromComponent throws NullPointerException when the base component returns null.
    contextProvider = (javax.inject.Provider<android.content.Context>) () -> Preconditions.checkNotNullFromComponent(baseAppComponent.getApplication());
    // Returns the builder's config object itself on each get.
    castConfigProvider = dagger.internal.InstanceFactory.create(castConfig);
    castPreferencesProvider = (javax.inject.Provider<app.cast2.CastPreferences>) () -> Preconditions.checkNotNullFromComponent(baseAppComponent.getCastPreferences());
    jalnenixManagerProvider = (javax.inject.Provider<app.cast2.JalnenixManager>) () -> Preconditions.checkNotNullFromComponent(baseAppComponent.getJalnenixManager());
    playbackControlsProvider = dagger.internal.InstanceFactory.create(setPlayerControlWrapper);
    // the app's one coordinator, as its cast state is shared
    castCoordinatorProvider = (javax.inject.Provider<app.cast2.CastCoordinator>) () -> Preconditions.checkNotNullFromComponent(baseAppComponent.getCastStateHelper());
    // DoubleCheck builds the cast context on the first get and returns that same instance
    // afterwards. contextProvider and castConfigProvider must already be assigned, because the
    // factory keeps those provider objects.
    castContextProvider = dagger.internal.DoubleCheck.provider(ContextualManagerFactory.create(castModule, contextProvider, castConfigProvider));
    resourcesProvider = (javax.inject.Provider<android.content.res.Resources>) () -> Preconditions.checkNotNullFromComponent(baseAppComponent.getResources());
    playServicesCheckerProvider = (javax.inject.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker>) () -> Preconditions.checkNotNullFromComponent(baseAppComponent.getPlayServicesChecker());
    // Not wrapped in DoubleCheck, so each get, including each getCastLifecycleController call,
    // builds a new controller from the same shared coordinator and manager.
    castMenuItemControllerProvider = FeatureSetFactory.create(castModule, castConfigProvider, castCoordinatorProvider, jalnenixManagerProvider, resourcesProvider, playServicesCheckerProvider);
    // Each get makes a new dialog factory. Only the presenter built from it below is cached.
    onboardingDialogFactoryProvider = CoreServiceFactory.create(castModule);
    // One onboarding presenter per component. It combines a dialog factory with the manager,
    // preferences and config providers.
    onboardingPresenterProvider = dagger.internal.DoubleCheck.provider(PlaybackServiceFactory.create(castModule, onboardingDialogFactoryProvider, jalnenixManagerProvider, castPreferencesProvider, castConfigProvider));
  }

  @Override
  public app.cast2.CastPreferences getCastPreferences() {
    // Forwards on each call to the base component, where the lambda's null check applies.
    return castPreferencesProvider.get();
  }

  @Override
  public app.cast2.JalnenixManager getJalnenixManager() {
    return jalnenixManagerProvider.get();
  }

  @Override
  public app.cast2.CastCoordinator getCastCoordinator() {
    return castCoordinatorProvider.get();
  }

  @Override
  public void inject(com.lanvonex.jalnenix.CastOptionsProvider castOptionsProvider) {
    injectCastOptionsProvider(castOptionsProvider);
  }

  @Override
  public app.cast2.CastContextProvider getCastContext() {
    return castContextProvider.get();
  }

  @Override
  public void inject(com.lanvonex.jalnenix.ZVideoIntentReceiver videoIntentReceiver) {
    injectZVideoIntentReceiver(videoIntentReceiver);
  }

  @Override
  public galrero.CastButtonComponent.Builder getOptionsBuilder() {
    // A new subcomponent builder on each call. It needs no inputs, because the subcomponent reads
    // this component's state directly.
    return new CastButtonComponentBuilder();
  }

  @Override
  public onboarding.OnboardingPresenter getDialogController() {
    return onboardingPresenterProvider.get();
  }

  @Override
  public app.cast2.CastMenuItemController getCastLifecycleController() {
    // Returns a new controller on each call, since its provider is not cached.
    return castMenuItemControllerProvider.get();
  }

  private com.lanvonex.jalnenix.CastOptionsProvider injectCastOptionsProvider(
      com.lanvonex.jalnenix.CastOptionsProvider instance) {
    instance.setConfig(castConfig);
    return instance;
  }

  private com.lanvonex.jalnenix.ZVideoIntentReceiver injectZVideoIntentReceiver(
      com.lanvonex.jalnenix.ZVideoIntentReceiver instance) {
    instance.setCastWatchManagerWrapper(setPlayerBinder);
    instance.setCastPlayerControlWrapper(setPlayerControlWrapper);
    instance.setCastCoordinator(castCoordinatorProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once through checkNotNull, so an explicit null fails before build.
   */
  public static final class Builder implements CastComponent.Builder {
    private CastModule castModule;

    private galrero.CastModule optionsCastModule;

    private com.lanvonex.core.dagger.application.BaseAppComponent baseAppComponent;

    private app.cast2.CastConfig castConfig;

    private playback2.PlaybackListener setPlayerBinder;

    private playback2.PlaybackControls setPlayerControlWrapper;

    private Builder() {
    }

    public Builder castModule(CastModule castModule) {
      this.castModule = Preconditions.checkNotNull(castModule);
      return this;
    }

    public Builder optionsCastModule(galrero.CastModule optionsCastModule) {
      this.optionsCastModule = Preconditions.checkNotNull(optionsCastModule);
      return this;
    }

    public Builder baseAppComponent(com.lanvonex.core.dagger.application.BaseAppComponent baseAppComponent) {
      this.baseAppComponent = Preconditions.checkNotNull(baseAppComponent);
      return this;
    }

    @Override
    public Builder castConfig(app.cast2.CastConfig castConfig) {
      this.castConfig = Preconditions.checkNotNull(castConfig);
      return this;
    }

    @Override
    public Builder setPlayerBinder(playback2.PlaybackListener playerBinder) {
      this.setPlayerBinder = Preconditions.checkNotNull(playerBinder);
      return this;
    }

    @Override
    public Builder setPlayerControlWrapper(playback2.PlaybackControls playerControlWrapper) {
      this.setPlayerControlWrapper = Preconditions.checkNotNull(playerControlWrapper);
      return this;
    }

    @Override
    public CastComponent build() {
      // The two modules are optional and default to new instances. The other four inputs have no
      // default.
      if (castModule == null) {
        this.castModule = new CastModule();
      }
      if (optionsCastModule == null) {
        this.optionsCastModule = new galrero.CastModule();
      }
      // checkBuilderRequirement throws IllegalStateException that names the missing type when any
      // of these four was never set.
      Preconditions.checkBuilderRequirement(baseAppComponent, com.lanvonex.core.dagger.application.BaseAppComponent.class);
      Preconditions.checkBuilderRequirement(castConfig, app.cast2.CastConfig.class);
      Preconditions.checkBuilderRequirement(setPlayerBinder, playback2.PlaybackListener.class);
      Preconditions.checkBuilderRequirement(setPlayerControlWrapper, playback2.PlaybackControls.class);
      return new DaggerCastComponent(castModule, optionsCastModule, baseAppComponent, castConfig, setPlayerBinder, setPlayerControlWrapper);
    }
  }

  /**
   * Each build creates a separate CastButtonComponentImpl with its own providers.
   */
  private final class CastButtonComponentBuilder implements galrero.CastButtonComponent.Builder {
    @Override
    public galrero.CastButtonComponent build() {
      return new CastButtonComponentImpl();
    }
  }

  /**
   * An inner class, so its providers read contextProvider, castMenuItemControllerProvider,
   * optionsCastModule and the other fields of the enclosing component.
   */
  private final class CastButtonComponentImpl implements galrero.CastButtonComponent {
    private javax.inject.Provider<app.jalnenix.ui.DevicePresenter> devicePresenterProvider;

    private javax.inject.Provider<app.jalnenix.ui.DeviceViewHolder> deviceViewHolderProvider;

    private javax.inject.Provider<android.view.LayoutInflater> layoutInflaterProvider;

    private javax.inject.Provider<onboarding.OnboardingPagerAdapter> onboardingPagerAdapterProvider;

    private CastButtonComponentImpl() {
      initialize();
    }

    private void initialize() {
      // None of these providers cache, so each get asks optionsCastModule again.
      devicePresenterProvider = (javax.inject.Provider<app.jalnenix.ui.DevicePresenter>) () -> Preconditions.checkNotNullFromProvides(optionsCastModule.createPresenter());
      // Each view holder gets its own new presenter, because devicePresenterProvider builds one on
      // every get.
      deviceViewHolderProvider = (javax.inject.Provider<app.jalnenix.ui.DeviceViewHolder>) () -> Preconditions.checkNotNullFromProvides(optionsCastModule.createViewHolder(contextProvider.get(), devicePresenterProvider.get()));
      // The inflater is tied to the application context that contextProvider returns.
      layoutInflaterProvider = (javax.inject.Provider<android.view.LayoutInflater>) () -> android.view.LayoutInflater.from(contextProvider.get());
      // Builds a new menu item controller through castMenuItemControllerProvider for each adapter.
      onboardingPagerAdapterProvider = (javax.inject.Provider<onboarding.OnboardingPagerAdapter>) () -> Preconditions.checkNotNullFromProvides(optionsCastModule.createRemoteButtonView(contextProvider.get(), layoutInflaterProvider.get(), castMenuItemControllerProvider.get()));
    }

    @Override
    public void bindItem(app.jalnenix.JalneNixHowToDialog dialog) {
      // The density converter is built from the application context for each dialog.
      app.jalnenix.ConfigInjector.injectConfig(dialog, com.lanvonex.android.coremodule.util.DensityConverter_Factory.newInstance(contextProvider.get()));
    }

    @Override
    public void bindViewHolder(app.jalnenix.ui.JalnenixDialogFragment dialog) {
      dialog.setJalnenixManager(jalnenixManagerProvider.get());
      // The provider itself is passed on, so the factory can create as many view holders as the
      // list needs, each with a fresh presenter.
      dialog.setCastDeviceAdapterType(Preconditions.checkNotNullFromProvides(optionsCastModule.createViewHolderFactory(deviceViewHolderProvider)));
      // Each dialog gets its own new item adapter.
      dialog.setAdapter(new recycler.ItemAdapter());
      dialog.setCastCoordinator(castCoordinatorProvider.get());
      dialog.setAppPrefs(castPreferencesProvider.get());
    }

    @Override
    public void bindRemoteButton(onboarding.OnboardingDialog onboardingDialog) {
      // DoubleCheck.lazy delays building the adapter until the dialog first asks for it. The
      // dialog then reuses that one instance.
      onboardingDialog.setJalnenixFullOnboardingAdapter(dagger.internal.DoubleCheck.lazy(onboardingPagerAdapterProvider));
    }
  }
}
