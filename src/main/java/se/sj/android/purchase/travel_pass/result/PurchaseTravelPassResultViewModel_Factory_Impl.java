/*
 * Adapts PurchaseTravelPassResultViewModel_Factory to PurchaseTravelPassResultViewModel.Factory,
 * forwarding each create(booking) call to the delegate's get(booking), which builds a new view
 * model. Both static methods wrap a single adapter in an InstanceFactory, so every get() on the
 * returned provider yields that one adapter.
 */
package se.sj.android.purchase.travel_pass.result;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.fagus.model.booking.Booking;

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

  public static Provider<PurchaseTravelPassResultViewModel.Factory> create(
      PurchaseTravelPassResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseTravelPassResultViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Differs from create() only in its declared return type, dagger.internal.Provider.
   */
  public static dagger.internal.Provider<PurchaseTravelPassResultViewModel.Factory> createFactoryProvider(
      PurchaseTravelPassResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseTravelPassResultViewModel_Factory_Impl(delegateFactory));
  }
}
