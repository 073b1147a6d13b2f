/*
 * Constructs PickJourneyPriceModelImpl objects from six dependencies: the purchase journey model,
 * the rush hour, information banner, operator travel info and traffic repositories, and remote
 * config. get pulls one value from each Provider and passes them in the constructor's order to
 * newInstance, which only calls the constructor. A caller that already holds the values can skip
 * the providers and call newInstance directly. Nothing is cached, so each get builds a new model
 * and asks every provider again.
 */
package se.sj.android.purchase2.pickprice;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.purchase2.PurchaseJourneyModel;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.OperatorTravelInfoRepository;
import se.sj.android.repositories.RushHourInformationRepository;
import se.sj.android.repositories.TrafficRepository;

public final class PickJourneyPriceModelImpl_Factory implements Factory<PickJourneyPriceModelImpl> {
    /**
     * Providers are kept instead of values so that the dependencies are resolved at each get, not
     * when the factory is made.
     */
    private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;

    private final Provider<RushHourInformationRepository> rushHourInformationRepositoryProvider;

    private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

    private final Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider;

    private final Provider<TrafficRepository> trafficRepositoryProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    public PickJourneyPriceModelImpl_Factory(Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
                                             Provider<RushHourInformationRepository> rushHourInformationRepositoryProvider,
                                             Provider<InformationBannerRepository> informationBannerRepositoryProvider,
                                             Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider,
                                             Provider<TrafficRepository> trafficRepositoryProvider,
                                             Provider<RemoteConfig> remoteConfigProvider) {
      this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
      this.rushHourInformationRepositoryProvider = rushHourInformationRepositoryProvider;
      this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
      this.operatorTravelInfoRepositoryProvider = operatorTravelInfoRepositoryProvider;
      this.trafficRepositoryProvider = trafficRepositoryProvider;
      this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public PickJourneyPriceModelImpl get() {
      // Java evaluates these arguments left to right, so the purchase journey model is requested
      // first and remote config last; if one get throws, the later providers are never asked and
      // no model is built. The six types all differ, so passing them in the wrong order would not
      // compile.
      return newInstance(purchaseJourneyModelProvider.get(), rushHourInformationRepositoryProvider.get(), informationBannerRepositoryProvider.get(), operatorTravelInfoRepositoryProvider.get(), trafficRepositoryProvider.get(), remoteConfigProvider.get());
    }

    /**
     * The same as the constructor, so callers can make the factory without naming the constructor.
     */
    public static PickJourneyPriceModelImpl_Factory create(
        Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
        Provider<RushHourInformationRepository> rushHourInformationRepositoryProvider,
        Provider<InformationBannerRepository> informationBannerRepositoryProvider,
        Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider,
        Provider<TrafficRepository> trafficRepositoryProvider,
        Provider<RemoteConfig> remoteConfigProvider) {
      return new PickJourneyPriceModelImpl_Factory(purchaseJourneyModelProvider, rushHourInformationRepositoryProvider, informationBannerRepositoryProvider, operatorTravelInfoRepositoryProvider, trafficRepositoryProvider, remoteConfigProvider);
    }

    /**
     * Adds no checks of its own: any null passed in goes straight to the PickJourneyPriceModelImpl
     * constructor, which decides how to handle it.
     */
    public static PickJourneyPriceModelImpl newInstance(PurchaseJourneyModel purchaseJourneyModel,
        RushHourInformationRepository rushHourInformationRepository,
        InformationBannerRepository informationBannerRepository,
        OperatorTravelInfoRepository operatorTravelInfoRepository, TrafficRepository trafficRepository,
        RemoteConfig remoteConfig) {
      // Each call returns a new object, so two models never share state through this factory.
      return new PickJourneyPriceModelImpl(purchaseJourneyModel, rushHourInformationRepository, informationBannerRepository, operatorTravelInfoRepository, trafficRepository, remoteConfig);
    }
}
