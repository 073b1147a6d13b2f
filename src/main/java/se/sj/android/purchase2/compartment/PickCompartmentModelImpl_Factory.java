/*
 * Creates a PickCompartmentModelImpl from a travels API service, an information banner repository
 * and a night-train information repository. get fetches one value from each provider on every
 * call, in constructor order, and passes them to newInstance. Nothing is cached, so repeated calls
 * yield separate models unless the caller wraps this factory in a scoped provider.
 */
package se.sj.android.purchase2.compartment;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.TravelsApiService;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.NightTrainInformationRepository;

public final class PickCompartmentModelImpl_Factory implements Factory<PickCompartmentModelImpl> {
  private final Provider<TravelsApiService> serviceProvider;

  private final Provider<InformationBannerRepository> bannerRespositoryProvider;

  private final Provider<NightTrainInformationRepository> nightTrainInformationRepositoryProvider;

  public PickCompartmentModelImpl_Factory(Provider<TravelsApiService> serviceProvider,
      Provider<InformationBannerRepository> bannerRespositoryProvider,
      Provider<NightTrainInformationRepository> nightTrainInformationRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.bannerRespositoryProvider = bannerRespositoryProvider;
    this.nightTrainInformationRepositoryProvider = nightTrainInformationRepositoryProvider;
  }

  @Override
  public PickCompartmentModelImpl get() {
    // Providers are queried in the order service, banner repository, night-train repository, which
    // matches the model's constructor parameters.
    return newInstance(serviceProvider.get(), bannerRespositoryProvider.get(), nightTrainInformationRepositoryProvider.get());
  }

  public static PickCompartmentModelImpl_Factory create(
      Provider<TravelsApiService> serviceProvider,
      Provider<InformationBannerRepository> bannerRespositoryProvider,
      Provider<NightTrainInformationRepository> nightTrainInformationRepositoryProvider) {
    return new PickCompartmentModelImpl_Factory(serviceProvider, bannerRespositoryProvider, nightTrainInformationRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies; it applies no null checks
   * before constructing the model.
   */
  public static PickCompartmentModelImpl newInstance(TravelsApiService service,
      InformationBannerRepository bannerRespository,
      NightTrainInformationRepository nightTrainInformationRepository) {
    return new PickCompartmentModelImpl(service, bannerRespository, nightTrainInformationRepository);
  }
}
