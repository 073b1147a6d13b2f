/*
 * Supplies the RebookCheckoutState for a rebooking. get reads a RebookTicketState from its
 * provider and hands it to RebookTicketModule.INSTANCE.provideCheckoutState.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvideCheckoutStateFactory implements Factory<RebookCheckoutState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvideCheckoutStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public RebookCheckoutState get() {
    // Each get reads the state provider again, so the result follows whatever instance that
    // provider returns at that moment.
    return provideCheckoutState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvideCheckoutStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvideCheckoutStateFactory(stateProvider);
  }

  public static RebookCheckoutState provideCheckoutState(RebookTicketState state) {
    // A null result from the module method throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.provideCheckoutState(state));
  }
}
