/*
 * Exposes the CancelTicketState as a CancelTicketResultState by passing it through
 * provideResultState on the CancelTicketModule singleton. get fetches the state from its provider
 * on each call, then delegates to the static method, which callers holding a state can use
 * directly.
 */
package se.sj.android.ticket.cancel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelTicketState_CancelTicketModule_ProvideResultStateFactory implements Factory<CancelTicketResultState> {
  private final Provider<CancelTicketState> stateProvider;

  public CancelTicketState_CancelTicketModule_ProvideResultStateFactory(
      Provider<CancelTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public CancelTicketResultState get() {
    return provideResultState(stateProvider.get());
  }

  public static CancelTicketState_CancelTicketModule_ProvideResultStateFactory create(
      Provider<CancelTicketState> stateProvider) {
    return new CancelTicketState_CancelTicketModule_ProvideResultStateFactory(stateProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null, so a null view of the state
   * never reaches a consumer.
   */
  public static CancelTicketResultState provideResultState(CancelTicketState state) {
    return Preconditions.checkNotNullFromProvides(CancelTicketState.CancelTicketModule.INSTANCE.provideResultState(state));
  }
}
