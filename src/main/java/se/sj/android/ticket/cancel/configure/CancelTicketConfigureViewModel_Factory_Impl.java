/*
 * Adapts the configure delegate factory to CancelTicketConfigureViewModel.Factory, letting callers
 * pass the state, booking id and ticket id when a view model is created.
 */
package se.sj.android.ticket.cancel.configure;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.cancel.ConfigureCancelTicketState;

public final class CancelTicketConfigureViewModel_Factory_Impl implements CancelTicketConfigureViewModel.Factory {
  private final CancelTicketConfigureViewModel_Factory delegateFactory;

  CancelTicketConfigureViewModel_Factory_Impl(
      CancelTicketConfigureViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards all three arguments unchanged and in the same order; the delegate fills in the
   * repository.
   */
  @Override
  public CancelTicketConfigureViewModel create(ConfigureCancelTicketState cancelTicketState,
      String bookingId, String ticketId) {
    return delegateFactory.get(cancelTicketState, bookingId, ticketId);
  }

  /**
   * The returned provider always hands back this one adapter instance.
   */
  public static Provider<CancelTicketConfigureViewModel.Factory> create(
      CancelTicketConfigureViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTicketConfigureViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, but typed to Dagger's internal Provider.
   */
  public static dagger.internal.Provider<CancelTicketConfigureViewModel.Factory> createFactoryProvider(
      CancelTicketConfigureViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTicketConfigureViewModel_Factory_Impl(delegateFactory));
  }
}
