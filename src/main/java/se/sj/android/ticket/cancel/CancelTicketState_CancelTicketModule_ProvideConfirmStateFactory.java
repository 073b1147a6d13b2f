/*
 * Exposes the CancelTicketState as a CheckoutCancelTicketState by passing it through
 * provideConfirmState on the CancelTicketModule singleton. get fetches the state from its provider
 * on each call, then delegates to the static method, which callers holding a state can use
 * directly.
 */
package se.sj.android.ticket.cancel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelTicketState_CancelTicketModule_ProvideConfirmStateFactory implements Factory<CheckoutCancelTicketState> {
  private final Provider<CancelTicketState> stateProvider;

  public CancelTicketState_CancelTicketModule_ProvideConfirmStateFactory(
      Provider<CancelTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public CheckoutCancelTicketState get() {
    return provideConfirmState(stateProvider.get());
  }

  public static CancelTicketState_CancelTicketModule_ProvideConfirmStateFactory create(
      Provider<CancelTicketState> stateProvider) {
    return new CancelTicketState_CancelTicketModule_ProvideConfirmStateFactory(stateProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null, so a null view of the state
   * never reaches a consumer.
   */
  public static CheckoutCancelTicketState provideConfirmState(CancelTicketState state) {
    return Preconditions.checkNotNullFromProvides(CancelTicketState.CancelTicketModule.INSTANCE.provideConfirmState(state));
  }
}
