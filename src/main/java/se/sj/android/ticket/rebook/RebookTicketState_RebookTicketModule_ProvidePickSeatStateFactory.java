/*
 * Supplies a RebookPickSeatState to Dagger. Each get call pulls the RebookTicketState from
 * stateProvider and passes it to the module singleton's providePickSeatState, with no caching in
 * between.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvidePickSeatStateFactory implements Factory<RebookPickSeatState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvidePickSeatStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public RebookPickSeatState get() {
    return providePickSeatState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvidePickSeatStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvidePickSeatStateFactory(stateProvider);
  }

  public static RebookPickSeatState providePickSeatState(RebookTicketState state) {
    // A null from the module method fails here with an exception rather than reaching the caller
    // as a null seat state.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.providePickSeatState(state));
  }
}
