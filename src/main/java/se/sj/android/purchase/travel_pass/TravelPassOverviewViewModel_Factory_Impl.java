/*
 * Adapts TravelPassOverviewViewModel_Factory to the TravelPassOverviewViewModel.Factory interface.
 * Callers supply only the state through create(state), while the delegate resolves the
 * repositories. Both static methods wrap one adapter in an InstanceFactory, which returns that
 * same adapter on every get().
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TravelPassOverviewViewModel_Factory_Impl implements TravelPassOverviewViewModel.Factory {
  private final TravelPassOverviewViewModel_Factory delegateFactory;

  TravelPassOverviewViewModel_Factory_Impl(TravelPassOverviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TravelPassOverviewViewModel create(PurchaseTravelPassOverviewState overviewState) {
    return delegateFactory.get(overviewState);
  }

  public static Provider<TravelPassOverviewViewModel.Factory> create(
      TravelPassOverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TravelPassOverviewViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same result as create(), typed as dagger.internal.Provider for callers that expect Dagger's
   * own provider type.
   */
  public static dagger.internal.Provider<TravelPassOverviewViewModel.Factory> createFactoryProvider(
      TravelPassOverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TravelPassOverviewViewModel_Factory_Impl(delegateFactory));
  }
}
