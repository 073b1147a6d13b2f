/*
 * Builds TrainDetailsModelImpl instances for Dagger from five providers. The constructor stores
 * the providers, and each get() call pulls one value from every provider in the constructor's
 * parameter order and passes them to newInstance, which calls the model's constructor. create is
 * the static entry point used to wire the factory. newInstance lets callers that already hold the
 * five dependencies build the model without providers.
 */
package se.sj.android.traffic.traindetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.TrafficApiService;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.TrafficRepository;

public final class TrainDetailsModelImpl_Factory implements Factory<TrainDetailsModelImpl> {
  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<InformationBannerRepository> bannerRepositoryProvider;

  private final Provider<TrafficApiService> trafficApiServiceProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public TrainDetailsModelImpl_Factory(Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<InformationBannerRepository> bannerRepositoryProvider,
      Provider<TrafficApiService> trafficApiServiceProvider,
      Provider<TravelData> travelDataProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.trafficApiServiceProvider = trafficApiServiceProvider;
    this.travelDataProvider = travelDataProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public TrainDetailsModelImpl get() {
    // Nothing is cached here, so every call constructs a new model. Whether the dependencies
    // inside it are shared depends on the providers that supply them.
    return newInstance(trafficRepositoryProvider.get(), bannerRepositoryProvider.get(), trafficApiServiceProvider.get(), travelDataProvider.get(), remoteConfigProvider.get());
  }

  public static TrainDetailsModelImpl_Factory create(
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<InformationBannerRepository> bannerRepositoryProvider,
      Provider<TrafficApiService> trafficApiServiceProvider,
      Provider<TravelData> travelDataProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new TrainDetailsModelImpl_Factory(trafficRepositoryProvider, bannerRepositoryProvider, trafficApiServiceProvider, travelDataProvider, remoteConfigProvider);
  }

  /**
   * Argument order must match the model constructor: traffic repository, banner repository, API
   * service, travel data, then remote config.
   */
  public static TrainDetailsModelImpl newInstance(TrafficRepository trafficRepository,
      InformationBannerRepository bannerRepository, TrafficApiService trafficApiService,
      TravelData travelData, RemoteConfig remoteConfig) {
    return new TrainDetailsModelImpl(trafficRepository, bannerRepository, trafficApiService, travelData, remoteConfig);
  }
}
