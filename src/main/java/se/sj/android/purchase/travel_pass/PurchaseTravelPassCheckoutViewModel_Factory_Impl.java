/*
 * Implements PurchaseTravelPassCheckoutViewModel.Factory by forwarding the CheckoutState given to
 * create to the delegate's get, which adds the seven injected dependencies. Both static methods
 * wrap one new adapter in an InstanceFactory, whose provider returns that same adapter every time.
 * They differ only in the returned Provider type, javax.inject versus dagger.internal.
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.checkout.state.CheckoutState;

public final class PurchaseTravelPassCheckoutViewModel_Factory_Impl implements PurchaseTravelPassCheckoutViewModel.Factory {
  private final PurchaseTravelPassCheckoutViewModel_Factory delegateFactory;

  PurchaseTravelPassCheckoutViewModel_Factory_Impl(
      PurchaseTravelPassCheckoutViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PurchaseTravelPassCheckoutViewModel create(CheckoutState checkoutState) {
    return delegateFactory.get(checkoutState);
  }

  public static Provider<PurchaseTravelPassCheckoutViewModel.Factory> create(
      PurchaseTravelPassCheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseTravelPassCheckoutViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PurchaseTravelPassCheckoutViewModel.Factory> createFactoryProvider(
      PurchaseTravelPassCheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseTravelPassCheckoutViewModel_Factory_Impl(delegateFactory));
  }
}
