/*
 * Dagger factory for MediaInfoCreator, which MediaInfoModule.provideMediaInfoFactory assembles
 * from five parts: a CustomDataFactory, a MediaInfoFactory, a MediaMetadataBuilder, a
 * ProgramStartCalculator and a ProgramDurationCalculator. Three of these types are the outputs of
 * other factories in this package: ProvideMediaInfoCustomDataFactoryFactory,
 * ProvideMediaInfoBuilderFactoryFactory and ProvideDurationCalculatorFactory. Each get() resolves
 * all five providers and passes the instances, in order, to the static proxy.
 */
package com.lanvonex.core.dagger.application;

import app.cast4.MediaInfoCreator;
import app.cast4.MediaMetadataBuilder;
import cast.stream.CustomDataFactory;
import cast.stream.MediaInfoFactory;
import cast.timing.ProgramDurationCalculator;
import cast.timing.ProgramStartCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMediaInfoFactoryFactory implements Factory<MediaInfoCreator> {
  private final MediaInfoModule module;

  private final Provider<CustomDataFactory> customDataFactoryProvider;

  /**
   * Holds the MediaInfoFactory, which the proxy method calls mediaInfoBuilderFactory; it is passed
   * as the second module argument.
   */
  private final Provider<MediaInfoFactory> mediaInfoFactoryProvider;

  private final Provider<MediaMetadataBuilder> mediaMetadataBuilderProvider;

  /**
   * The start and duration calculators are separate bindings and are passed as the last two
   * arguments, start first.
   */
  private final Provider<ProgramStartCalculator> programStartCalculatorProvider;

  private final Provider<ProgramDurationCalculator> programDurationCalculatorProvider;

  public ProvideMediaInfoFactoryFactory(MediaInfoModule module, Provider<CustomDataFactory> customDataFactoryProvider,
      Provider<MediaInfoFactory> mediaInfoFactoryProvider, Provider<MediaMetadataBuilder> mediaMetadataBuilderProvider,
      Provider<ProgramStartCalculator> programStartCalculatorProvider,
      Provider<ProgramDurationCalculator> programDurationCalculatorProvider) {
    this.module = module;
    this.customDataFactoryProvider = customDataFactoryProvider;
    this.mediaInfoFactoryProvider = mediaInfoFactoryProvider;
    this.mediaMetadataBuilderProvider = mediaMetadataBuilderProvider;
    this.programStartCalculatorProvider = programStartCalculatorProvider;
    this.programDurationCalculatorProvider = programDurationCalculatorProvider;
  }

  @Override
  public MediaInfoCreator get() {
    // Arguments evaluate left to right, so providers are queried in field order: custom data,
    // media info factory, metadata builder, start, then duration. If one provider throws, the
    // later ones are not called.
    return proxyProvideMediaInfoFactory(module, customDataFactoryProvider.get(), mediaInfoFactoryProvider.get(), mediaMetadataBuilderProvider.get(), programStartCalculatorProvider.get(), programDurationCalculatorProvider.get());
  }

  public static ProvideMediaInfoFactoryFactory create(MediaInfoModule module,
      Provider<CustomDataFactory> customDataFactoryProvider, Provider<MediaInfoFactory> mediaInfoFactoryProvider,
      Provider<MediaMetadataBuilder> mediaMetadataBuilderProvider, Provider<ProgramStartCalculator> programStartCalculatorProvider,
      Provider<ProgramDurationCalculator> programDurationCalculatorProvider) {
    return new ProvideMediaInfoFactoryFactory(module, customDataFactoryProvider, mediaInfoFactoryProvider, mediaMetadataBuilderProvider, programStartCalculatorProvider, programDurationCalculatorProvider);
  }

  public static MediaInfoCreator proxyProvideMediaInfoFactory(MediaInfoModule instance,
      CustomDataFactory customDataFactory, MediaInfoFactory mediaInfoBuilderFactory,
      MediaMetadataBuilder mediaMetadataBuilder, ProgramStartCalculator programStartCalculator,
      ProgramDurationCalculator programDurationCalculator) {
    // The module's result is checked for null, so a missing MediaInfoCreator fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaInfoFactory(customDataFactory, mediaInfoBuilderFactory, mediaMetadataBuilder, programStartCalculator, programDurationCalculator));
  }
}
