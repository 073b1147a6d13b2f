/*
 * Constructs TrafficModelImpl from five dependencies, each supplied through its own provider. get
 * resolves all five and calls newInstance, which forwards them to the constructor, so every get
 * returns a new model and any sharing must come from a caching wrapper around this factory. create
 * and the constructor are interchangeable ways to build the factory.
 */
package se.sj.android.traffic;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.TrafficApiService;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.TrafficRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrafficModelImpl_Factory implements Factory<TrafficModelImpl> {
  // Providers are stored instead of values, so dependencies are resolved only when a model is
  // requested.
  private final Provider<TrafficApiService> trafficServiceProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public TrafficModelImpl_Factory(Provider<TrafficApiService> trafficServiceProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.trafficServiceProvider = trafficServiceProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public TrafficModelImpl get() {
    // Providers are called left to right in constructor-parameter order; a failure in one ends the
    // call before the later providers are touched and before any model exists.
    return newInstance(trafficServiceProvider.get(), trafficRepositoryProvider.get(), travelDataProvider.get(), informationBannerRepositoryProvider.get(), remoteConfigProvider.get());
  }

  public static TrafficModelImpl_Factory create(
      Provider<TrafficApiService> trafficServiceProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new TrafficModelImpl_Factory(trafficServiceProvider, trafficRepositoryProvider, travelDataProvider, informationBannerRepositoryProvider, remoteConfigProvider);
  }

  // Skips the providers entirely, for callers already holding all five values.
  public static TrafficModelImpl newInstance(TrafficApiService trafficService,
      TrafficRepository trafficRepository, TravelData travelData,
      InformationBannerRepository informationBannerRepository, RemoteConfig remoteConfig) {
    return new TrafficModelImpl(trafficService, trafficRepository, travelData, informationBannerRepository, remoteConfig);
  }
}
