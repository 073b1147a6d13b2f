/*
 * Adapts CancelTicketCheckoutViewModel_Factory to the CancelTicketCheckoutViewModel.Factory
 * interface, so callers pass only the CheckoutCancelTicketState and the other dependencies come
 * from the wrapped factory. The static methods wrap a new adapter in an InstanceFactory, which
 * returns that one adapter on every get.
 */
package se.sj.android.ticket.cancel.checkout;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.cancel.CheckoutCancelTicketState;

public final class CancelTicketCheckoutViewModel_Factory_Impl implements CancelTicketCheckoutViewModel.Factory {
  private final CancelTicketCheckoutViewModel_Factory delegateFactory;

  CancelTicketCheckoutViewModel_Factory_Impl(CancelTicketCheckoutViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CancelTicketCheckoutViewModel create(CheckoutCancelTicketState cancelTicketState) {
    return delegateFactory.get(cancelTicketState);
  }

  /**
   * Both creation methods build the same adapter and differ only in the Provider type they return.
   */
  public static Provider<CancelTicketCheckoutViewModel.Factory> create(
      CancelTicketCheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTicketCheckoutViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CancelTicketCheckoutViewModel.Factory> createFactoryProvider(
      CancelTicketCheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTicketCheckoutViewModel_Factory_Impl(delegateFactory));
  }
}
