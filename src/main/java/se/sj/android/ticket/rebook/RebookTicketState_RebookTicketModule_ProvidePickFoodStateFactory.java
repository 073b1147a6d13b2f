/*
 * Supplies a RebookPickFoodState to Dagger. get fetches the current RebookTicketState from the
 * injected provider and hands it to the module singleton's providePickFoodState. Nothing is
 * cached, so each get call reads the provider again.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebookTicketState_RebookTicketModule_ProvidePickFoodStateFactory implements Factory<RebookPickFoodState> {
  private final Provider<RebookTicketState> stateProvider;

  public RebookTicketState_RebookTicketModule_ProvidePickFoodStateFactory(
      Provider<RebookTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public RebookPickFoodState get() {
    return providePickFoodState(stateProvider.get());
  }

  public static RebookTicketState_RebookTicketModule_ProvidePickFoodStateFactory create(
      Provider<RebookTicketState> stateProvider) {
    return new RebookTicketState_RebookTicketModule_ProvidePickFoodStateFactory(stateProvider);
  }

  public static RebookPickFoodState providePickFoodState(RebookTicketState state) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get never
    // receive a null food state.
    return Preconditions.checkNotNullFromProvides(RebookTicketState.RebookTicketModule.INSTANCE.providePickFoodState(state));
  }
}
