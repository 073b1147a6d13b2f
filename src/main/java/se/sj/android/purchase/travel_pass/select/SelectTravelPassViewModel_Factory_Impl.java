/*
 * Exposes SelectTravelPassViewModel_Factory through the SelectTravelPassViewModel.Factory
 * interface. create passes the popup state to the delegate's get, which takes the remaining
 * dependencies from its providers.
 */
package se.sj.android.purchase.travel_pass.select;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.purchase.travel_pass.SelectTravelPassState;

public final class SelectTravelPassViewModel_Factory_Impl implements SelectTravelPassViewModel.Factory {
  private final SelectTravelPassViewModel_Factory delegateFactory;

  SelectTravelPassViewModel_Factory_Impl(SelectTravelPassViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectTravelPassViewModel create(SelectTravelPassState popupState) {
    return delegateFactory.get(popupState);
  }

  /**
   * Each static method builds a new adapter and wraps it in an InstanceFactory, so every later get
   * on the returned provider yields that same adapter. The two methods differ only in the Provider
   * type they return.
   */
  public static Provider<SelectTravelPassViewModel.Factory> create(
      SelectTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SelectTravelPassViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SelectTravelPassViewModel.Factory> createFactoryProvider(
      SelectTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SelectTravelPassViewModel_Factory_Impl(delegateFactory));
  }
}
