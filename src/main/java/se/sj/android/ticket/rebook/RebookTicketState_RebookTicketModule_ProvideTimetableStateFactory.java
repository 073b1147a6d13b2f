/*
 * Supplies a TimetableRebookTicketState to Dagger. Each get call asks stateProvider for the
 * RebookTicketState and passes it to the module singleton's provideTimetableState, so the result
 * reflects whatever that provider returns at call time.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvideTimetableStateFactory implements Factory<TimetableRebookTicketState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvideTimetableStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public TimetableRebookTicketState get() {
    return provideTimetableState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvideTimetableStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvideTimetableStateFactory(stateProvider);
  }

  public static TimetableRebookTicketState provideTimetableState(RebookTicketState state) {
    // checkNotNullFromProvides throws if provideTimetableState returns null, keeping null out of
    // the graph.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.provideTimetableState(state));
  }
}
