/*
 * Builds ImportBookingViewModel instances from three repository providers. It implements no Dagger
 * Factory interface of its own. ImportBookingViewModel_Factory_Impl wraps it and calls get, which
 * reads each provider once and passes the three results to newInstance in constructor order.
 */
package se.sj.android.ticket.import_booking.import_booking_screen;

import javax.inject.Provider;

import se.sj.android.features.yearcard.movingo.SJMGMovingoTravelPassRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class ImportBookingViewModel_Factory {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<SJMGMovingoTravelPassRepository> sjmgMovingoPassRepositoryProvider;

  public ImportBookingViewModel_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SJMGMovingoTravelPassRepository> sjmgMovingoPassRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.sjmgMovingoPassRepositoryProvider = sjmgMovingoPassRepositoryProvider;
  }

  /**
   * Each call reads all three providers again, so whether view models share repositories depends
   * on how those providers are scoped.
   */
  public ImportBookingViewModel get() {
    return newInstance(journeyRepositoryProvider.get(), travelPassRepositoryProvider.get(), sjmgMovingoPassRepositoryProvider.get());
  }

  public static ImportBookingViewModel_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SJMGMovingoTravelPassRepository> sjmgMovingoPassRepositoryProvider) {
    return new ImportBookingViewModel_Factory(journeyRepositoryProvider, travelPassRepositoryProvider, sjmgMovingoPassRepositoryProvider);
  }

  /**
   * Static path that bypasses the providers. Arguments must follow the constructor's order:
   * JourneyRepository, then TravelPassRepository, then SJMGMovingoTravelPassRepository.
   */
  public static ImportBookingViewModel newInstance(JourneyRepository journeyRepository,
      TravelPassRepository travelPassRepository, SJMGMovingoTravelPassRepository sjmgMovingoPassRepository) {
    return new ImportBookingViewModel(journeyRepository, travelPassRepository, sjmgMovingoPassRepository);
  }
}
