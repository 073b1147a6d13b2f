/*
 * Builds CTMRepositoryImpl instances from seven dependencies: the traffic and travels API
 * services, commute persistence, the discounts, journey and commuter ticket information
 * repositories, and travel data. Each dependency sits behind its own provider; get() reads all of
 * them once per call and hands the values to newInstance, which calls the repository constructor
 * in the same order. create serves for wiring providers and newInstance for direct construction.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.api.services.TrafficApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.ctm.persistence.CommutePersistence;

public final class CTMRepositoryImpl_Factory implements Factory<CTMRepositoryImpl> {
  private final Provider<TrafficApiService> trafficApiServiceProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<CommutePersistence> commutePersistenceProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  /**
   * Though named journeysProvider, this field supplies the JourneyRepository that newInstance
   * receives as its journeys argument.
   */
  private final Provider<JourneyRepository> journeysProvider;

  private final Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  /**
   * The constructor only stores providers, so it can run before any of the seven dependencies
   * exists.
   */
  public CTMRepositoryImpl_Factory(Provider<TrafficApiService> trafficApiServiceProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<CommutePersistence> commutePersistenceProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<JourneyRepository> journeysProvider,
      Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider,
      Provider<TravelData> travelDataProvider) {
    this.trafficApiServiceProvider = trafficApiServiceProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.commutePersistenceProvider = commutePersistenceProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.journeysProvider = journeysProvider;
    this.commuterTicketInformationRepositoryProvider = commuterTicketInformationRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
  }

  @Override
  public CTMRepositoryImpl get() {
    // The seven providers are queried left to right on every call; if one throws, the later ones
    // are not asked and no repository is built.
    return newInstance(trafficApiServiceProvider.get(), travelsApiServiceProvider.get(), commutePersistenceProvider.get(), discountsRepositoryProvider.get(), journeysProvider.get(), commuterTicketInformationRepositoryProvider.get(), travelDataProvider.get());
  }

  public static CTMRepositoryImpl_Factory create(
      Provider<TrafficApiService> trafficApiServiceProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<CommutePersistence> commutePersistenceProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<JourneyRepository> journeysProvider,
      Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider,
      Provider<TravelData> travelDataProvider) {
    return new CTMRepositoryImpl_Factory(trafficApiServiceProvider, travelsApiServiceProvider, commutePersistenceProvider, discountsRepositoryProvider, journeysProvider, commuterTicketInformationRepositoryProvider, travelDataProvider);
  }

  public static CTMRepositoryImpl newInstance(TrafficApiService trafficApiService,
      TravelsApiService travelsApiService, CommutePersistence commutePersistence,
      DiscountsRepository discountsRepository, JourneyRepository journeys,
      CommuterTicketInformationRepository commuterTicketInformationRepository,
      TravelData travelData) {
    return new CTMRepositoryImpl(trafficApiService, travelsApiService, commutePersistence, discountsRepository, journeys, commuterTicketInformationRepository, travelData);
  }
}
