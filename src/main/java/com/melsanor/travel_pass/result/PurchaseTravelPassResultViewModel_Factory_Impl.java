/*
 * Adapts PurchaseTravelPassResultViewModel_Factory to PurchaseTravelPassResultViewModel.Factory,
 * so callers can turn a Booking into a view model through the interface. create(booking) forwards
 * the booking unchanged to the delegate's get. The static methods wrap a new adapter in an
 * InstanceFactory that returns that adapter on every lookup.
 */
package com.melsanor.travel_pass.result;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.fagus.model.booking.Booking;

@SuppressWarnings("unchecked")
public final class PurchaseTravelPassResultViewModel_Factory_Impl implements PurchaseTravelPassResultViewModel.Factory {
  private final PurchaseTravelPassResultViewModel_Factory delegateFactory;

  PurchaseTravelPassResultViewModel_Factory_Impl(
      PurchaseTravelPassResultViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PurchaseTravelPassResultViewModel create(Booking booking) {
    return delegateFactory.get(booking);
  }

  public static Provider<PurchaseTravelPassResultViewModel.Factory> create(PurchaseTravelPassResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseTravelPassResultViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same work as create above but is typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<PurchaseTravelPassResultViewModel.Factory> createFactoryProvider(PurchaseTravelPassResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseTravelPassResultViewModel_Factory_Impl(delegateFactory));
  }
}
