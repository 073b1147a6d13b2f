/*
 * Builds RebookPickSeatViewModel instances from a RebookPickSeatState supplied by the caller plus
 * three injected services. The constructor keeps providers for the repository, the seat map
 * controller and the preferences. get combines the state with one value read from each provider
 * and passes them to newInstance, which calls the view model constructor. create is a static way
 * to build this factory from the same three providers.
 */
package se.sj.android.ticket.rebook.overview.pick_seat;

import javax.inject.Provider;

import se.sj.android.purchase.pick_seat.PickSeatPreferences;
import se.sj.android.purchase.pick_seat.repository.PickSeatRepository;
import se.sj.android.seatmap2.SeatMapController;
import se.sj.android.ticket.rebook.RebookPickSeatState;

public final class RebookPickSeatViewModel_Factory {
  private final Provider<PickSeatRepository> repositoryProvider;

  private final Provider<SeatMapController> seatMapControllerProvider;

  private final Provider<PickSeatPreferences> pickSeatPreferencesProvider;

  public RebookPickSeatViewModel_Factory(Provider<PickSeatRepository> repositoryProvider,
      Provider<SeatMapController> seatMapControllerProvider,
      Provider<PickSeatPreferences> pickSeatPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.seatMapControllerProvider = seatMapControllerProvider;
    this.pickSeatPreferencesProvider = pickSeatPreferencesProvider;
  }

  /**
   * Each call reads all three providers at that moment, so whether two view models share a
   * repository or controller depends only on how those providers are scoped.
   */
  public RebookPickSeatViewModel get(RebookPickSeatState state) {
    return newInstance(state, repositoryProvider.get(), seatMapControllerProvider.get(), pickSeatPreferencesProvider.get());
  }

  public static RebookPickSeatViewModel_Factory create(
      Provider<PickSeatRepository> repositoryProvider,
      Provider<SeatMapController> seatMapControllerProvider,
      Provider<PickSeatPreferences> pickSeatPreferencesProvider) {
    return new RebookPickSeatViewModel_Factory(repositoryProvider, seatMapControllerProvider, pickSeatPreferencesProvider);
  }

  public static RebookPickSeatViewModel newInstance(RebookPickSeatState state,
      PickSeatRepository repository, SeatMapController seatMapController,
      PickSeatPreferences pickSeatPreferences) {
    return new RebookPickSeatViewModel(state, repository, seatMapController, pickSeatPreferences);
  }
}
