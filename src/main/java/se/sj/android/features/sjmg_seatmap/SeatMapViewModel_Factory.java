package se.sj.android.features.sjmg_seatmap;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyRepository;

/**
 * Not a Dagger Factory: get() needs five runtime values that the graph cannot supply, so only the
 * two repositories come from providers.
 */
public final class SeatMapViewModel_Factory {
  private final Provider<SJMGSeatMapRepository> seatMapRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public SeatMapViewModel_Factory(Provider<SJMGSeatMapRepository> seatMapRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.seatMapRepositoryProvider = seatMapRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  /**
   * Runtime arguments pass through unchanged; each call fetches fresh repositories from their
   * providers, and the result shares no state with earlier results.
   */
  public SeatMapViewModel get(String ticketUid, String hash, int departureStationCode,
      String equipmentType, long validFrom) {
    // Argument order must match the SeatMapViewModel constructor: the five runtime values first,
    // then the two repositories.
    return newInstance(ticketUid, hash, departureStationCode, equipmentType, validFrom, seatMapRepositoryProvider.get(), journeyRepositoryProvider.get());
  }

  public static SeatMapViewModel_Factory create(
      Provider<SJMGSeatMapRepository> seatMapRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new SeatMapViewModel_Factory(seatMapRepositoryProvider, journeyRepositoryProvider);
  }

  public static SeatMapViewModel newInstance(String ticketUid, String hash,
      int departureStationCode, String equipmentType, long validFrom,
      SJMGSeatMapRepository seatMapRepository, JourneyRepository journeyRepository) {
    return new SeatMapViewModel(ticketUid, hash, departureStationCode, equipmentType, validFrom, seatMapRepository, journeyRepository);
  }
}
