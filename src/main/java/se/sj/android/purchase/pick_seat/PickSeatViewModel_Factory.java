/*
 * Builds PickSeatViewModel objects whose initial seat state is passed in by the caller, while the
 * repository, seat map controller and preferences come from providers. It does not implement
 * Dagger's Factory because get needs that runtime argument. The _Factory_Impl adapters hold one
 * instance of this class and forward their create calls to get.
 */
package se.sj.android.purchase.pick_seat;

import javax.inject.Provider;

import se.sj.android.purchase.pick_seat.repository.PickSeatRepository;
import se.sj.android.purchase.pick_seat.state.PickSeatState;
import se.sj.android.seatmap2.SeatMapController;

public final class PickSeatViewModel_Factory {
  private final Provider<PickSeatRepository> repositoryProvider;

  private final Provider<SeatMapController> seatMapControllerProvider;

  private final Provider<PickSeatPreferences> pickSeatPreferencesProvider;

  public PickSeatViewModel_Factory(Provider<PickSeatRepository> repositoryProvider,
      Provider<SeatMapController> seatMapControllerProvider,
      Provider<PickSeatPreferences> pickSeatPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.seatMapControllerProvider = seatMapControllerProvider;
    this.pickSeatPreferencesProvider = pickSeatPreferencesProvider;
  }

  /**
   * Resolves the three providers on every call. Two view models get the same repository,
   * controller or preferences only if those providers return shared instances.
   */
  public PickSeatViewModel get(PickSeatState initialState) {
    return newInstance(initialState, repositoryProvider.get(), seatMapControllerProvider.get(), pickSeatPreferencesProvider.get());
  }

  public static PickSeatViewModel_Factory create(Provider<PickSeatRepository> repositoryProvider,
      Provider<SeatMapController> seatMapControllerProvider,
      Provider<PickSeatPreferences> pickSeatPreferencesProvider) {
    return new PickSeatViewModel_Factory(repositoryProvider, seatMapControllerProvider, pickSeatPreferencesProvider);
  }

  /**
   * The argument order matches the PickSeatViewModel constructor, with the initial state first.
   */
  public static PickSeatViewModel newInstance(PickSeatState initialState,
      PickSeatRepository repository, SeatMapController seatMapController,
      PickSeatPreferences pickSeatPreferences) {
    return new PickSeatViewModel(initialState, repository, seatMapController, pickSeatPreferences);
  }
}
