/*
 * Adapts the checkout view model's two-step factory to
 * PurchaseTravelPassCheckoutViewModel.Factory: create(state) forwards the state to the delegate's
 * get, which resolves the injected dependencies and builds the view model. The static methods wrap
 * a new adapter in an InstanceFactory, so every lookup through the returned provider yields that
 * same adapter.
 */
package com.melsanor.travel_pass.checkout;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.checkout.state.CheckoutState;

@SuppressWarnings("unchecked")
public final class PurchaseTravelPassCheckoutViewModel_Factory_Impl implements PurchaseTravelPassCheckoutViewModel.Factory {
  private final PurchaseTravelPassCheckoutViewModel_Factory delegateFactory;

  PurchaseTravelPassCheckoutViewModel_Factory_Impl(
      PurchaseTravelPassCheckoutViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PurchaseTravelPassCheckoutViewModel create(CheckoutState state) {
    return delegateFactory.get(state);
  }

  public static Provider<PurchaseTravelPassCheckoutViewModel.Factory> create(PurchaseTravelPassCheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseTravelPassCheckoutViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same work as create above but is typed as dagger.internal.Provider, for callers that
   * expect that type.
   */
  public static dagger.internal.Provider<PurchaseTravelPassCheckoutViewModel.Factory> createFactoryProvider(PurchaseTravelPassCheckoutViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseTravelPassCheckoutViewModel_Factory_Impl(delegateFactory));
  }
}
