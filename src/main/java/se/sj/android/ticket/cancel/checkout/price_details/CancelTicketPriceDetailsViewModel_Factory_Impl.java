/*
 * Adapts the delegate factory to the view model's Factory interface so callers pass the
 * cancel-ticket state at creation time. Each create call forwards that state to the delegate's get
 * and yields a fresh view model.
 */
package se.sj.android.ticket.cancel.checkout.price_details;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.cancel.CancelTicketState;

public final class CancelTicketPriceDetailsViewModel_Factory_Impl implements CancelTicketPriceDetailsViewModel.Factory {
  private final CancelTicketPriceDetailsViewModel_Factory delegateFactory;

  CancelTicketPriceDetailsViewModel_Factory_Impl(CancelTicketPriceDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CancelTicketPriceDetailsViewModel create(CancelTicketState cancelTicketState) {
    return delegateFactory.get(cancelTicketState);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so the returned provider yields that same adapter
   * object on every get.
   */
  public static Provider<CancelTicketPriceDetailsViewModel.Factory> create(
      CancelTicketPriceDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTicketPriceDetailsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, but typed to Dagger's internal Provider.
   */
  public static dagger.internal.Provider<CancelTicketPriceDetailsViewModel.Factory> createFactoryProvider(
      CancelTicketPriceDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTicketPriceDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
