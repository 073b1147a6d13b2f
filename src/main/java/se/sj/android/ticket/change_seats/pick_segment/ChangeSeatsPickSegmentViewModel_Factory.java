/*
 * Builds ChangeSeatsPickSegmentViewModel instances. Each takes an order number and a
 * SavedStateRegistry from the caller, plus the repository, pick-segment state and feature flags
 * from providers. The wrapper in ChangeSeatsPickSegmentViewModel_Factory_Impl calls get, which
 * resolves the providers and passes the values to newInstance. The confirmation view model also
 * takes a PickSegmentState provider, so the two share one state object only if its binding gives
 * the same instance.
 */
package se.sj.android.ticket.change_seats.pick_segment;

import androidx.savedstate.SavedStateRegistry;

import javax.inject.Provider;

import se.sj.android.ticket.change_seats.ChangeSeatsFeatureFlags;
import se.sj.android.ticket.change_seats.ChangeSeatsRepository;
import se.sj.android.ticket.change_seats.PickSegmentState;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsPickSegmentViewModel_Factory {
  private final Provider<ChangeSeatsRepository> repositoryProvider;

  private final Provider<PickSegmentState> stateProvider;

  private final Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider;

  public ChangeSeatsPickSegmentViewModel_Factory(
      Provider<ChangeSeatsRepository> repositoryProvider, Provider<PickSegmentState> stateProvider,
      Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
    this.changeSeatsFeatureFlagsProvider = changeSeatsFeatureFlagsProvider;
  }

  // The injected values go between the two caller arguments, giving orderNumber, repository,
  // state, flags, registry, which is the constructor's order.
  public ChangeSeatsPickSegmentViewModel get(String orderNumber, SavedStateRegistry registry) {
    return newInstance(orderNumber, repositoryProvider.get(), stateProvider.get(), changeSeatsFeatureFlagsProvider.get(), registry);
  }

  public static ChangeSeatsPickSegmentViewModel_Factory create(
      Provider<ChangeSeatsRepository> repositoryProvider, Provider<PickSegmentState> stateProvider,
      Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider) {
    return new ChangeSeatsPickSegmentViewModel_Factory(repositoryProvider, stateProvider, changeSeatsFeatureFlagsProvider);
  }

  // Calls the constructor directly with resolved dependencies, with no providers involved.
  public static ChangeSeatsPickSegmentViewModel newInstance(String orderNumber,
      ChangeSeatsRepository repository, PickSegmentState state,
      ChangeSeatsFeatureFlags changeSeatsFeatureFlags, SavedStateRegistry registry) {
    return new ChangeSeatsPickSegmentViewModel(orderNumber, repository, state, changeSeatsFeatureFlags, registry);
  }
}
