/*
 * Builds ImportTravelPassResultViewModel instances from an order id given by the caller and a
 * TravelPassRepository read from the provider passed in at construction.
 */
package se.sj.android.ticket.import_booking.result_screen;

import javax.inject.Provider;

import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class ImportTravelPassResultViewModel_Factory {
  private final Provider<TravelPassRepository> repositoryProvider;

  public ImportTravelPassResultViewModel_Factory(
      Provider<TravelPassRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Reads the provider on every call, so two view models for the same id share a repository only
   * if that provider is scoped.
   */
  public ImportTravelPassResultViewModel get(String orderId) {
    return newInstance(orderId, repositoryProvider.get());
  }

  public static ImportTravelPassResultViewModel_Factory create(
      Provider<TravelPassRepository> repositoryProvider) {
    return new ImportTravelPassResultViewModel_Factory(repositoryProvider);
  }

  public static ImportTravelPassResultViewModel newInstance(String orderId,
      TravelPassRepository repository) {
    return new ImportTravelPassResultViewModel(orderId, repository);
  }
}
