/*
 * Supplies the DepartureDetailsRebookTicketState for a rebooking. get takes the RebookTicketState
 * from its provider and passes it to RebookTicketModule.INSTANCE.provideDepartureDetailsState,
 * whose result is checked for null before it is returned.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvideDepartureDetailsStateFactory implements Factory<DepartureDetailsRebookTicketState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvideDepartureDetailsStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public DepartureDetailsRebookTicketState get() {
    // The provider is read on every get. Whether the departure details view shares state with the
    // other rebook views depends on how that provider is scoped.
    return provideDepartureDetailsState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvideDepartureDetailsStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvideDepartureDetailsStateFactory(stateProvider);
  }

  public static DepartureDetailsRebookTicketState provideDepartureDetailsState(
      RebookTicketState state) {
    // A null from provideDepartureDetailsState is reported at once as a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.provideDepartureDetailsState(state));
  }
}
