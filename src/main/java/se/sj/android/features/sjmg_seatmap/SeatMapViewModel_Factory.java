/*
 * Builds SeatMapViewModel objects that need both values known only when they are created and
 * injected repositories. Callers pass the booking number or id, train number, departure date,
 * location UIC id and segment id to get, which adds an SJMGSeatMapRepository and a
 * JourneyRepository from providers. It does not implement Factory because get takes arguments;
 * SeatMapViewModel_Factory_Impl wraps it to serve the SeatMapViewModel.Factory interface.
 */
package se.sj.android.features.sjmg_seatmap;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyRepository;

public final class SeatMapViewModel_Factory {
  private final Provider<SJMGSeatMapRepository> seatMapRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public SeatMapViewModel_Factory(Provider<SJMGSeatMapRepository> seatMapRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.seatMapRepositoryProvider = seatMapRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  public SeatMapViewModel get(String bookingNumberOrId, int trainNumber, String departureDate,
      long locationUicId, String segmentId) {
    // The repositories are fetched from their providers at each call and placed after the five
    // caller values, matching the constructor's parameter order.
    return newInstance(bookingNumberOrId, trainNumber, departureDate, locationUicId, segmentId, seatMapRepositoryProvider.get(), journeyRepositoryProvider.get());
  }

  public static SeatMapViewModel_Factory create(
      Provider<SJMGSeatMapRepository> seatMapRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new SeatMapViewModel_Factory(seatMapRepositoryProvider, journeyRepositoryProvider);
  }

  public static SeatMapViewModel newInstance(String bookingNumberOrId, int trainNumber,
      String departureDate, long locationUicId, String segmentId,
      SJMGSeatMapRepository seatMapRepository, JourneyRepository journeyRepository) {
    return new SeatMapViewModel(bookingNumberOrId, trainNumber, departureDate, locationUicId, segmentId, seatMapRepository, journeyRepository);
  }
}
