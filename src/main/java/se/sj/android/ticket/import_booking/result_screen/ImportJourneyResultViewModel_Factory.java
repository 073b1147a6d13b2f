/*
 * Builds ImportJourneyResultViewModel instances. The caller gives the order id, and both
 * repositories come from providers held since construction.
 * ImportJourneyResultViewModel_Factory_Impl passes the id it receives on through get to
 * newInstance.
 */
package se.sj.android.ticket.import_booking.result_screen;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class ImportJourneyResultViewModel_Factory {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  public ImportJourneyResultViewModel_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
  }

  /**
   * For example, get("A1") reads both providers once and builds a view model from "A1", the
   * journey repository and the travel pass repository, in that order.
   */
  public ImportJourneyResultViewModel get(String orderId) {
    return newInstance(orderId, journeyRepositoryProvider.get(), travelPassRepositoryProvider.get());
  }

  public static ImportJourneyResultViewModel_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider) {
    return new ImportJourneyResultViewModel_Factory(journeyRepositoryProvider, travelPassRepositoryProvider);
  }

  /**
   * orderId is passed on without any check, so a null or empty id reaches the constructor
   * unchanged.
   */
  public static ImportJourneyResultViewModel newInstance(String orderId,
      JourneyRepository journeyRepository, TravelPassRepository travelPassRepository) {
    return new ImportJourneyResultViewModel(orderId, journeyRepository, travelPassRepository);
  }
}
