/*
 * Adapts SelectTravelPassViewModel_Factory to the SelectTravelPassViewModel.Factory interface, so
 * callers can create a view model from an initial state. Both static methods wrap a single new
 * adapter in an InstanceFactory, which returns that adapter on every get.
 */
package com.melsanor.travel_pass.select;

import com.melsanor.travel_pass.SelectTravelPassState;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SelectTravelPassViewModel_Factory_Impl implements SelectTravelPassViewModel.Factory {
  private final SelectTravelPassViewModel_Factory delegateFactory;

  SelectTravelPassViewModel_Factory_Impl(SelectTravelPassViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectTravelPassViewModel create(SelectTravelPassState initialState) {
    // The handle and repository are read from providers inside the delegate, once per create call.
    return delegateFactory.get(initialState);
  }

  public static Provider<SelectTravelPassViewModel.Factory> create(
      SelectTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SelectTravelPassViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * This matches create, but the result is typed as Dagger's Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<SelectTravelPassViewModel.Factory> createFactoryProvider(
      SelectTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SelectTravelPassViewModel_Factory_Impl(delegateFactory));
  }
}
