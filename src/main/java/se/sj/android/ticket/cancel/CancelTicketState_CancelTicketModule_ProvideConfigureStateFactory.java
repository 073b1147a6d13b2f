/*
 * Exposes the CancelTicketState as a ConfigureCancelTicketState by passing it through
 * provideConfigureState on the CancelTicketModule singleton. get fetches the state from its
 * provider on each call, then delegates to the static method, which callers holding a state can
 * use directly.
 */
package se.sj.android.ticket.cancel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelTicketState_CancelTicketModule_ProvideConfigureStateFactory implements Factory<ConfigureCancelTicketState> {
  private final Provider<CancelTicketState> stateProvider;

  public CancelTicketState_CancelTicketModule_ProvideConfigureStateFactory(
      Provider<CancelTicketState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public ConfigureCancelTicketState get() {
    return provideConfigureState(stateProvider.get());
  }

  public static CancelTicketState_CancelTicketModule_ProvideConfigureStateFactory create(
      Provider<CancelTicketState> stateProvider) {
    return new CancelTicketState_CancelTicketModule_ProvideConfigureStateFactory(stateProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null, so a null view of the state
   * never reaches a consumer.
   */
  public static ConfigureCancelTicketState provideConfigureState(CancelTicketState state) {
    return Preconditions.checkNotNullFromProvides(CancelTicketState.CancelTicketModule.INSTANCE.provideConfigureState(state));
  }
}
