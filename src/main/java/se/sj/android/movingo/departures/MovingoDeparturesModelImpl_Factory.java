/*
 * Creates MovingoDeparturesModelImpl instances from three providers: travel data, the travels API
 * service and the commuter ticket information repository. get fetches one value from each provider
 * and passes them to newInstance, which calls the constructor. The static create and newInstance
 * let callers either obtain a factory or build a model directly from values they already have.
 */
package se.sj.android.movingo.departures;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.repositories.CommuterTicketInformationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MovingoDeparturesModelImpl_Factory implements Factory<MovingoDeparturesModelImpl> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider;

  public MovingoDeparturesModelImpl_Factory(Provider<TravelData> travelDataProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider) {
    this.travelDataProvider = travelDataProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.commuterTicketInformationRepositoryProvider = commuterTicketInformationRepositoryProvider;
  }

  // No caching: every call queries all three providers and returns a new model, so single-instance
  // behavior has to come from wrapping this factory, for example in DoubleCheck.
  @Override
  public MovingoDeparturesModelImpl get() {
    return newInstance(travelDataProvider.get(), travelsApiServiceProvider.get(), commuterTicketInformationRepositoryProvider.get());
  }

  public static MovingoDeparturesModelImpl_Factory create(
      Provider<TravelData> travelDataProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider) {
    return new MovingoDeparturesModelImpl_Factory(travelDataProvider, travelsApiServiceProvider, commuterTicketInformationRepositoryProvider);
  }

  // Performs no null checks; the arguments reach the constructor exactly as given.
  public static MovingoDeparturesModelImpl newInstance(TravelData travelData,
      TravelsApiService travelsApiService,
      CommuterTicketInformationRepository commuterTicketInformationRepository) {
    return new MovingoDeparturesModelImpl(travelData, travelsApiService, commuterTicketInformationRepository);
  }
}
