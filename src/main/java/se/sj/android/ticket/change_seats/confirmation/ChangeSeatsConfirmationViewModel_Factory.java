/*
 * Builds ChangeSeatsConfirmationViewModel instances from two caller-supplied values, a string
 * argument and a SavedStateRegistry, plus a PickSegmentState from an injected provider. The
 * wrapper in ChangeSeatsConfirmationViewModel_Factory_Impl calls get. get fetches the state and
 * passes everything to newInstance, the only place here that calls the constructor.
 */
package se.sj.android.ticket.change_seats.confirmation;

import androidx.savedstate.SavedStateRegistry;

import javax.inject.Provider;

import se.sj.android.ticket.change_seats.PickSegmentState;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsConfirmationViewModel_Factory {
  private final Provider<PickSegmentState> stateProvider;

  public ChangeSeatsConfirmationViewModel_Factory(Provider<PickSegmentState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public ChangeSeatsConfirmationViewModel get(String passedInArg, SavedStateRegistry registry) {
    // The state is pulled from the provider on each call, so whether two view models share one
    // PickSegmentState depends on how that provider is bound.
    return newInstance(passedInArg, stateProvider.get(), registry);
  }

  public static ChangeSeatsConfirmationViewModel_Factory create(
      Provider<PickSegmentState> stateProvider) {
    return new ChangeSeatsConfirmationViewModel_Factory(stateProvider);
  }

  public static ChangeSeatsConfirmationViewModel newInstance(String passedInArg,
      PickSegmentState state,
      SavedStateRegistry registry) {
    return new ChangeSeatsConfirmationViewModel(passedInArg, state, registry);
  }
}
