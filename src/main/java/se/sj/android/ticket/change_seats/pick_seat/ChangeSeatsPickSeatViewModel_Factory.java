/*
 * Builds ChangeSeatsPickSeatViewModel from two caller-supplied strings and five injected
 * dependencies. The five are the pick-seat state, the change-seats repository, a seat map
 * controller, feature flags and pick-seat preferences. The wrapper in
 * ChangeSeatsPickSeatViewModel_Factory_Impl calls get, which resolves every provider and hands the
 * values to newInstance. newInstance keeps the constructor's argument order in one place.
 */
package se.sj.android.ticket.change_seats.pick_seat;

import javax.inject.Provider;

import se.sj.android.purchase.pick_seat.PickSeatPreferences;
import se.sj.android.ticket.change_seats.ChangeSeatsFeatureFlags;
import se.sj.android.ticket.change_seats.ChangeSeatsRepository;
import se.sj.android.ticket.change_seats.PickSeatState;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsPickSeatViewModel_Factory {
  private final Provider<PickSeatState> stateProvider;

  private final Provider<ChangeSeatsRepository> repositoryProvider;

  private final Provider<ChangeSeatsSeatMapController> seatMapControllerProvider;

  private final Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider;

  private final Provider<PickSeatPreferences> pickSeatPreferencesProvider;

  public ChangeSeatsPickSeatViewModel_Factory(Provider<PickSeatState> stateProvider,
      Provider<ChangeSeatsRepository> repositoryProvider,
      Provider<ChangeSeatsSeatMapController> seatMapControllerProvider,
      Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider,
      Provider<PickSeatPreferences> pickSeatPreferencesProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.seatMapControllerProvider = seatMapControllerProvider;
    this.changeSeatsFeatureFlagsProvider = changeSeatsFeatureFlagsProvider;
    this.pickSeatPreferencesProvider = pickSeatPreferencesProvider;
  }

  // Both string parameters have the same type, so swapping fromDeviceId and passedInArg compiles
  // without error; callers must keep this order. All five providers are queried on every call, so
  // a new seat map controller is made each time unless its binding is scoped.
  public ChangeSeatsPickSeatViewModel get(String fromDeviceId, String passedInArg) {
    return newInstance(fromDeviceId, passedInArg, stateProvider.get(), repositoryProvider.get(), seatMapControllerProvider.get(), changeSeatsFeatureFlagsProvider.get(), pickSeatPreferencesProvider.get());
  }

  public static ChangeSeatsPickSeatViewModel_Factory create(Provider<PickSeatState> stateProvider,
      Provider<ChangeSeatsRepository> repositoryProvider,
      Provider<ChangeSeatsSeatMapController> seatMapControllerProvider,
      Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider,
      Provider<PickSeatPreferences> pickSeatPreferencesProvider) {
    return new ChangeSeatsPickSeatViewModel_Factory(stateProvider, repositoryProvider, seatMapControllerProvider, changeSeatsFeatureFlagsProvider, pickSeatPreferencesProvider);
  }

  // Takes dependencies that are already resolved, so the view model can be built without any
  // Provider; the argument order must match the ChangeSeatsPickSeatViewModel constructor exactly.
  public static ChangeSeatsPickSeatViewModel newInstance(String fromDeviceId, String passedInArg,
      PickSeatState state, ChangeSeatsRepository repository,
      ChangeSeatsSeatMapController seatMapController,
      ChangeSeatsFeatureFlags changeSeatsFeatureFlags, PickSeatPreferences pickSeatPreferences) {
    return new ChangeSeatsPickSeatViewModel(fromDeviceId, passedInArg, state, repository, seatMapController, changeSeatsFeatureFlags, pickSeatPreferences);
  }
}
