/*
 * Supplies a RebookPriceDetailsState to Dagger by taking the current RebookTicketState from the
 * injected provider and handing it to the module singleton's providePriceDetailsState. Nothing is
 * cached, so every get call goes through the provider again.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvidePriceDetailsStateFactory implements Factory<RebookPriceDetailsState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvidePriceDetailsStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public RebookPriceDetailsState get() {
    return providePriceDetailsState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvidePriceDetailsStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvidePriceDetailsStateFactory(stateProvider);
  }

  public static RebookPriceDetailsState providePriceDetailsState(RebookTicketState state) {
    // The module method's result is null-checked here, so a null price details state fails at this
    // point with an exception.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.providePriceDetailsState(state));
  }
}
