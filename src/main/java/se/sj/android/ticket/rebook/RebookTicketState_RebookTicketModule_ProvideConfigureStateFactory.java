/*
 * Supplies the ConfigureRebookTicketState for a rebooking. get takes a RebookTicketState from its
 * provider and passes it to RebookTicketModule.INSTANCE.provideConfigureState.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvideConfigureStateFactory implements Factory<ConfigureRebookTicketState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvideConfigureStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public ConfigureRebookTicketState get() {
    // Reads the provider on every get. The configure view shares state with the other views only
    // if that provider returns one scoped instance.
    return provideConfigureState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvideConfigureStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvideConfigureStateFactory(stateProvider);
  }

  public static ConfigureRebookTicketState provideConfigureState(RebookTicketState state) {
    // Dagger's null check turns a null from provideConfigureState into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.provideConfigureState(state));
  }
}
