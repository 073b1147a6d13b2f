/*
 * Supplies the RebookConfirmationState for a rebooking. get reads a RebookTicketState from its
 * provider and lets RebookTicketModule.INSTANCE.provideConfirmationState derive the confirmation
 * view from it.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvideConfirmationStateFactory implements Factory<RebookConfirmationState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvideConfirmationStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public RebookConfirmationState get() {
    // The state provider is read again on each call, so two gets return views of the same state
    // only if that provider is scoped.
    return provideConfirmationState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvideConfirmationStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvideConfirmationStateFactory(stateProvider);
  }

  public static RebookConfirmationState provideConfirmationState(RebookTicketState state) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null, because
    // the binding is not nullable.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.provideConfirmationState(state));
  }
}
