/*
 * Implements TravelPassOverviewViewModel.Factory by forwarding create(initialState) to the
 * delegate's get, which resolves the repositories and builds the view model. The package-private
 * constructor is reached through the static methods. Each of them wraps a new adapter in an
 * InstanceFactory, so the provider returns that one adapter on every lookup.
 */
package com.melsanor.travel_pass.overview;

import com.melsanor.travel_pass.PurchaseTravelPassOverviewState;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TravelPassOverviewViewModel_Factory_Impl implements TravelPassOverviewViewModel.Factory {
  private final TravelPassOverviewViewModel_Factory delegateFactory;

  TravelPassOverviewViewModel_Factory_Impl(TravelPassOverviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TravelPassOverviewViewModel create(PurchaseTravelPassOverviewState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<TravelPassOverviewViewModel.Factory> create(TravelPassOverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TravelPassOverviewViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same work as create above but is typed as dagger.internal.Provider, for callers that
   * need that type.
   */
  public static dagger.internal.Provider<TravelPassOverviewViewModel.Factory> createFactoryProvider(TravelPassOverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TravelPassOverviewViewModel_Factory_Impl(delegateFactory));
  }
}
