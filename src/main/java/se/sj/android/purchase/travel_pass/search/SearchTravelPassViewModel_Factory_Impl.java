/*
 * Adapts SearchTravelPassViewModel_Factory to the SearchTravelPassViewModel.Factory interface, so
 * code holding that interface can create a view model from a SearchTravelPassState; each create
 * call forwards to the delegate's get.
 */
package se.sj.android.purchase.travel_pass.search;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.purchase.travel_pass.SearchTravelPassState;

public final class SearchTravelPassViewModel_Factory_Impl implements SearchTravelPassViewModel.Factory {
  private final SearchTravelPassViewModel_Factory delegateFactory;

  SearchTravelPassViewModel_Factory_Impl(SearchTravelPassViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchTravelPassViewModel create(SearchTravelPassState popupState) {
    return delegateFactory.get(popupState);
  }

  /**
   * Both static methods wrap a new adapter in an InstanceFactory, a provider that returns that
   * same adapter on every get. They differ only in whether the result is typed as the javax
   * Provider or the Dagger Provider.
   */
  public static Provider<SearchTravelPassViewModel.Factory> create(
      SearchTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchTravelPassViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SearchTravelPassViewModel.Factory> createFactoryProvider(
      SearchTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchTravelPassViewModel_Factory_Impl(delegateFactory));
  }
}
