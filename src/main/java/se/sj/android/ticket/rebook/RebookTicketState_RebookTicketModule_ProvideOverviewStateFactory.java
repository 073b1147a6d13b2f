/*
 * Supplies the OverviewRebookTicketState for a rebooking. get reads a RebookTicketState from its
 * provider and hands it to RebookTicketModule.INSTANCE.provideOverviewState.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvideOverviewStateFactory implements Factory<OverviewRebookTicketState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvideOverviewStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public OverviewRebookTicketState get() {
    // Each call reads the state provider again, so the overview view follows whatever instance
    // that provider returns.
    return provideOverviewState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvideOverviewStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvideOverviewStateFactory(stateProvider);
  }

  public static OverviewRebookTicketState provideOverviewState(RebookTicketState state) {
    // Dagger's null check throws NullPointerException when provideOverviewState returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.provideOverviewState(state));
  }
}
